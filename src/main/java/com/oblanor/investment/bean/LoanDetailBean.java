/*
 * Reply for one loan order's detail, filled by Gson. The model holds the order's figures, its
 * status and progress codes, the loan officers who took it, a summary of its data and a list of
 * progress messages.
 */
package com.oblanor.investment.bean;

import java.util.List;

/**
 * @describe 借款订单详情
 *
 * Holds the whole reply envelope itself.
 */
public class LoanDetailBean {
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
         * Submit time in milliseconds.
         */
        private long submitDateline;
        /**
         * 0 等待审核，1 等待接单，2 已接单，3 借款结束，4 已取消
         */
        private int status;
        private String orderName;
        private String orderNo;
        /**
         * amount is a double and length a string, in the same form as in the progress list rows.
         */
        private double amount;
        private String length;
        /**
         * 1 means the order is finished.
         */
        private int isFinished;
        /**
         * 0 已提交申请，1 机构审核，2 等待接单，3 已接单
         */
        private int progressTag;
        private int acceptOrderCount;
        /**
         * Lists and nested objects stay null when the reply omits them, so callers check before
         * iterating.
         */
        private List<BusinessMenVOListBean> businessMenVOList;
        private BaseMessageBean baseMessage;
        private List<ProgressBean> progress;

        public long getSubmitDateline() {
            return submitDateline;
        }

        /**
         * A missing status reads as 0, which cannot be told apart from waiting for review.
         */
        public int getStatus() {
            return status;
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getAmount() {
            return amount;
        }

        public String getLength() {
            return length;
        }

        /**
         * Any value other than 1, including a missing 0, counts as not finished.
         */
        public int getIsFinished() {
            return isFinished;
        }

        /**
         * progressTag is on a separate scale from status: for example, status 1 and progressTag 2
         * both mean waiting for the order to be taken.
         */
        public int getProgressTag() {
            return progressTag;
        }

        public int getAcceptOrderCount() {
            return acceptOrderCount;
        }

        public List<BusinessMenVOListBean> getBusinessMenVOList() {
            return businessMenVOList;
        }

        public BaseMessageBean getBaseMessage() {
            return baseMessage;
        }

        public List<ProgressBean> getProgress() {
            return progress;
        }

        /**
         * 接单的信贷员
         */
        public static class BusinessMenVOListBean {
            private String name;
            private String mobile;

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }
        }

        /**
         * 订单资料摘要; an empty string shows as "无".
         */
        public static class BaseMessageBean {
            /**
             * Each field is a text summary, and is null when the reply omits it rather than empty.
             */
            private String userInfo;
            private String creditInfo;
            private String jobInfo;
            private String propertyInfo;
            private String identificationInfo;

            public String getUserInfo() {
                return userInfo;
            }

            public String getCreditInfo() {
                return creditInfo;
            }

            public String getJobInfo() {
                return jobInfo;
            }

            public String getPropertyInfo() {
                return propertyInfo;
            }

            public String getIdentificationInfo() {
                return identificationInfo;
            }
        }

        /**
         * 订单进度; a phone number in the message can be dialled.
         */
        public static class ProgressBean {
            private String message;
            /**
             * Text as sent, unlike the millisecond submitDateline.
             */
            private String time;

            public String getMessage() {
                return message;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
