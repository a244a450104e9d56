/*
 * Reads only the code and the message out of a failed reply's body.
 */
package com.oblanor.investment.bean;

/**
 * @describe 请求失败时的错误信息
 *
 * Read from the same body as HttpBean, so the field names are the envelope's.
 */
public class ErrorResponse {
    /**
     * A missing code stays 0, and a missing message stays null.
     */
    private int resultCode;
    private String resultMessage;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
