/*
 * Maps a share reply: a result code plus a nested model with the title, text and link to share. No
 * field has a setter, so every value is whatever the reply parser wrote, and anything the reply
 * leaves out stays null or 0.
 */
package com.oblanor.investment.bean;

/**
 * @describe 分享内容
 *
 * Holds the whole reply envelope itself.
 */
public class ShareBean {
    private int resultCode;
    private ResultModelBean resultModel;

    public int getResultCode() {
        return resultCode;
    }

    public ResultModelBean getResultModel() {
        return resultModel;
    }

    /**
     * Nested share content; each of the three strings is null when the reply omits it.
     */
    public static class ResultModelBean {
        private String title;
        private String content;
        private String url;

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
}
