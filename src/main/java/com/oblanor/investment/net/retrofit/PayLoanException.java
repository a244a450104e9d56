/*
 * Unchecked exception that carries only the integer result code; its message stays null.
 */
package com.oblanor.investment.net.retrofit;

public final class PayLoanException extends RuntimeException {
    private int code;

    public PayLoanException(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
