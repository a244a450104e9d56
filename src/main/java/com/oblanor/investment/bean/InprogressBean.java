/*
 * Reply for the borrowing progress list, filled by Gson. The envelope holds a model, which holds
 * an orders page made of rows plus the server total.
 */
package com.oblanor.investment.bean;

import java.util.List;

/**
 * @describe 借款进度列表
 *
 * Holds the whole reply envelope itself; the rows sit in resultModel.orders.
 */
public class InprogressBean {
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

    public static class ResultModelBean {
        /**
         * null when the reply has no orders object, so callers check each level before reaching
         * the rows.
         */
        private OrdersBean orders;

        public OrdersBean getOrders() {
            return orders;
        }

        public static class OrdersBean {
            private List<RowsBean> rows;
            /**
             * Number of rows on the server, used to tell whether more pages follow.
             */
            private int total;

            public List<RowsBean> getRows() {
                return rows;
            }

            /**
             * Compared with the rows loaded so far: a total of 25 with 20 rows loaded means
             * another page follows, and with 25 loaded none does.
             */
            public int getTotal() {
                return total;
            }

            public static class RowsBean {
                private int id;
                private double amount;
                /**
                 * Submit time in milliseconds.
                 */
                private long submitDateline;
                private String length;
                private String orderNo;
                /**
                 * 0 等待审核，1 等待接单，2 已接单，3 借款结束，4 已取消
                 */
                private int status;
                private int isAuth;

                public int getId() {
                    return id;
                }

                public double getAmount() {
                    return amount;
                }

                public long getSubmitDateline() {
                    return submitDateline;
                }

                public String getLength() {
                    return length;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                /**
                 * A missing status stays 0, the same value as waiting for review, so an absent
                 * status reads as waiting.
                 */
                public int getStatus() {
                    return status;
                }

                /**
                 * The only setter, so a row's status can be changed in place without reloading the
                 * list.
                 */
                public void setStatus(int status) {
                    this.status = status;
                }

                public int getIsAuth() {
                    return isAuth;
                }
            }
        }
    }
}
