/*
 * Models a loan-slot query response: a result message and an int code, plus a list of groups. Each
 * group pairs a date string with a list of SmallLoanBean products. Every field has one getter and
 * one setter that copy values straight through, with no checks.
 */
package com.oblanor.investment.bean;

import java.util.List;

/**
 * 小额贷款查询投放时间
 */
public class SmallLoanSlotBean {


    /**
     * resultMessage : SUCCESS
     * resultCode : 100
     * resultModel : [{"dateStr":"04/05","listProduct":[{"borrowAmount":20.00,"areaName":"上海市","status":1,"createTimeStr":"已于04/05投放","surplusAmount":20.00,"pId":18,"interestRateMax":20.20,"interestRateMin":20.20}]}]
     */

    private String resultMessage;
    /**
     * An int. The sample shows 100 alongside the message SUCCESS.
     */
    private int resultCode;
    /**
     * dateStr : 04/05
     * listProduct : [{"borrowAmount":20.00,"areaName":"上海市","status":1,"createTimeStr":"已于04/05投放","surplusAmount":20.00,"pId":18,"interestRateMax":20.20,"interestRateMin":20.20}]
     */

    private List<ResultModelBean> resultModel;

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Returns null when resultModel was never set, and an empty list stays empty.
     */
    public List<ResultModelBean> getResultModel() {
        return resultModel;
    }

    public void setResultModel(List<ResultModelBean> resultModel) {
        this.resultModel = resultModel;
    }

    /**
     * Static, so a group can be created without an enclosing SmallLoanSlotBean instance.
     */
    public static class ResultModelBean {
        private String dateStr;
        /**
         * borrowAmount : 20.00
         * areaName : 上海市
         * status : 1
         * createTimeStr : 已于04/05投放
         * surplusAmount : 20.00
         * pId : 18
         * interestRateMax : 20.20
         * interestRateMin : 20.20
         */

        private List<SmallLoanBean> listProduct;

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this group.
         */
        public List<SmallLoanBean> getListProduct() {
            return listProduct;
        }

        public void setListProduct(List<SmallLoanBean> listProduct) {
            this.listProduct = listProduct;
        }

    }
}
