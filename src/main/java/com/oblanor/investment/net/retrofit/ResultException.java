/*
 * Checked IOException that keeps the server's result code and message in its own fields. The
 * inherited exception message stays null, so callers read getResultMessage instead.
 */
package com.oblanor.investment.net.retrofit;

import java.io.IOException;

public class ResultException extends IOException {

    private int resultCode;
    private String resultMessage;

    public ResultException(int resultCode, String resultMessage) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }
}
