/*
 * A generic holder for a code, a message and a payload of type T, each with a getter and a setter.
 */
package com.oblanor.investment.webapp.bean;

/**
 * @describe 网贷接口返回数据的实体类
 *
 * Envelope {code, msg, data}. PayLoanHttpBeanDeserializer fills it through the setters and reads
 * data only when code is 200.
 */
public class PayLoanHttpBean<T> {
    /**
     * code defaults to 0, so a bean that was never filled in reports isSuccess as false.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only code 200 counts as success.
     */
    public boolean isSuccess() {
        return code == 200;
    }
}
