/*
 * Reply model with the authorization page URL and the name of its return parameter.
 */
package com.oblanor.investment.bean;

/**
 * @describe 社保、公积金授权页面的地址
 */
public class MobilePageBean {
    private String url;
    /**
     * Name of the query parameter that carries the task id when the page redirects back.
     */
    private String field;

    public String getUrl() {
        return url;
    }

    public String getField() {
        return field;
    }
}
