/*
 * Maps the detail reply for one small loan product: a result code, a message and a nested model
 * with the amount range, rate, materials, introduction and link. Every field except defaultMoney
 * is only read after parsing. A caller writes defaultMoney through its setter.
 */
package com.oblanor.investment.bean;

import java.util.List;

/**
 * @describe 小额贷款产品详情
 *
 * Holds the whole reply envelope itself.
 */
public class SmallLoanDetailBean {
    private int resultCode;
    private String resultMessage;
    private ResultModelBean resultModel;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public ResultModelBean getResultModel() {
        return resultModel;
    }

    /**
     * Nested product detail; the borrow range is held as two whole numbers, and each field stays 0
     * or null if the reply omits it.
     */
    public static class ResultModelBean {
        /**
         * The lower and upper ends of the borrow amount, as ints, so fractional amounts cannot be
         * carried.
         */
        private int minBorrowAmount;
        private int maxBorrowAmount;
        private String name;
        private String avatar;
        private int applyNum;
        private String sendMoneyTime;
        /**
         * Rate value; the period it applies to comes from ratioType.
         */
        private double ratio;
        /**
         * 1 means the ratio is per day, any other value per month.
         */
        private int ratioType;
        /**
         * Spelled as the server sends it. Callers call size() on it, so it must not be null.
         */
        private List<String> materailList;
        private String productIntro;
        private String url;
        /**
         * Not sent by the server; the presenter sets it for the amount hint.
         */
        private int defaultMoney;

        public int getMinBorrowAmount() {
            return minBorrowAmount;
        }

        public int getMaxBorrowAmount() {
            return maxBorrowAmount;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getApplyNum() {
            return applyNum;
        }

        public String getSendMoneyTime() {
            return sendMoneyTime;
        }

        public double getRatio() {
            return ratio;
        }

        public int getRatioType() {
            return ratioType;
        }

        public List<String> getMaterailList() {
            return materailList;
        }

        public String getProductIntro() {
            return productIntro;
        }

        public String getUrl() {
            return url;
        }

        public int getDefaultMoney() {
            return defaultMoney;
        }

        /**
         * This setter is the only writer of defaultMoney, which stays 0 until it is called.
         */
        public void setDefaultMoney(int defaultMoney) {
            this.defaultMoney = defaultMoney;
        }
    }
}
