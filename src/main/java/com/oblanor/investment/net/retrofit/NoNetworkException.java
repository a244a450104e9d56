package com.oblanor.investment.net.retrofit;

/**
 * Thrown in situations where an IO operation is attempted and the system
 * doesn't have network connectivity.
 */
public final class NoNetworkException extends RuntimeException {

    /**
     * The message is what the error callbacks log (the logger refuses a null one).
     */
    public NoNetworkException() {
        super("no network connectivity");
    }
}
