/*
 * Reply for the message centre list, filled by Gson. Each entry carries a read flag, a title,
 * content and a date already formatted as text.
 */
package com.oblanor.investment.bean;

import java.util.List;

/**
 * @describe 消息中心列表
 *
 * Holds the whole reply envelope itself.
 */
public class MessageBean {
    private int resultCode;
    private String resultMessage;
    private List<ResultModelBean> resultModel;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public List<ResultModelBean> getResultModel() {
        return resultModel;
    }

    public static class ResultModelBean {
        /**
         * 1 means the message has been read.
         */
        private int isread;
        private String title;
        private String content;
        private String dateStr;

        /**
         * Any value other than 1, including a missing 0, counts as unread.
         */
        public int getIsread() {
            return isread;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Text as sent; no parsing happens here.
         */
        public String getDateStr() {
            return dateStr;
        }
    }
}
