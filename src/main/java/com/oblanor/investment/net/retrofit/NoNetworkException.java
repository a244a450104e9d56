package com.oblanor.investment.net.retrofit;

/**
 * Thrown in situations where an IO operation is attempted and the system
 * doesn't have network connectivity.
 */
public final class NoNetworkException extends RuntimeException {

    /**
     * The callers log getMessage() through Logger, which refuses a null message.
     */
    public NoNetworkException() {
        super("no network connectivity");
    }
}
