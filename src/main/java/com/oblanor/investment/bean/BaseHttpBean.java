/*
 * Common reply fields, filled by Gson, that let any reply be checked before its model is used.
 */
package com.oblanor.investment.bean;

/**
 * @describe 接口返回数据的公共部分
 *
 * Envelope {resultCode, resultMessage, resultModel} without the model, enough to tell success
 * from failure.
 */
public class BaseHttpBean {
    private int resultCode;
    private String resultMessage;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * Only result code 200 counts as success.
     */
    public boolean isStatusOK() {
        // A reply with no resultCode leaves the field at 0, which counts as failure.
        return resultCode == 200;
    }
}
