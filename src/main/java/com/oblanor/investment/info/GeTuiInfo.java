/*
 * Holds one pass-through push message: a display flag, a title, the text, and a url that decides
 * what is opened. No setters exist, so every value comes from the parsed payload.
 */
package com.oblanor.investment.info;

/**
 * @describe 个推透传消息的实体类
 *
 * Parsed from the push payload; only read.
 */
public class GeTuiInfo {
    /**
     * 2 means the message is shown as a notification.
     */
    private int isShow;
    private String title;
    private String content;
    /**
     * A value without http:// or https:// opens the message list instead of a web page.
     */
    private String url;

    public int getIsShow() {
        return isShow;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
