/*
 * Help list reply in which each entry pairs an answer with its question. Both levels are
 * Parcelable, so an entry can be passed whole between screens with its nested question.
 */
package com.oblanor.investment.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @describe 帮助中心问题列表
 *
 * Holds the whole reply envelope itself.
 */
public class HelpBean {
    private int resultCode;
    private String resultMessage;
    /**
     * null when the reply omits the list, so callers check it before iterating.
     */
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

    /**
     * One answer with its question. Parcelable because HelpItemActivity receives it in a Bundle.
     */
    public static class ResultModelBean implements Parcelable {
        private String content;
        /**
         * Answer time in milliseconds.
         */
        private long answerDate;
        /**
         * Written with writeParcelable, which records the class name; a null question is restored
         * as null.
         */
        private HelpQuestionBean helpQuestion;

        public ResultModelBean() {
        }

        protected ResultModelBean(Parcel in) {
            content = in.readString();
            answerDate = in.readLong();
            // The class loader of HelpQuestionBean is passed so readParcelable can find the nested
            // class by name; reading in any order other than the one writeToParcel used would
            // shift every value.
            helpQuestion = in.readParcelable(HelpQuestionBean.class.getClassLoader());
        }

        public String getContent() {
            return content;
        }

        public long getAnswerDate() {
            return answerDate;
        }

        public HelpQuestionBean getHelpQuestion() {
            return helpQuestion;
        }

        @Override
        public int describeContents() {
            // 0, because nothing here holds file descriptors.
            return 0;
        }

        /**
         * Fields are written in the order the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeLong(answerDate);
            dest.writeParcelable(helpQuestion, flags);
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild entries from a
         * Parcel; newArray serves typed arrays.
         */
        public static final Creator<ResultModelBean> CREATOR = new Creator<ResultModelBean>() {
            @Override
            public ResultModelBean createFromParcel(Parcel in) {
                return new ResultModelBean(in);
            }

            @Override
            public ResultModelBean[] newArray(int size) {
                return new ResultModelBean[size];
            }
        };

        public static class HelpQuestionBean implements Parcelable {
            private String content;
            /**
             * Question time in milliseconds.
             */
            private long questionDate;
            /**
             * Callers call size() on it, so it must not be null.
             */
            private List<String> tagList;

            public HelpQuestionBean() {
            }

            protected HelpQuestionBean(Parcel in) {
                content = in.readString();
                questionDate = in.readLong();
                // createStringArrayList gives null when a null list was written, so null survives
                // a round trip.
                tagList = in.createStringArrayList();
            }

            public String getContent() {
                return content;
            }

            public long getQuestionDate() {
                return questionDate;
            }

            public List<String> getTagList() {
                return tagList;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(content);
                dest.writeLong(questionDate);
                // Written in the order the Parcel constructor reads: content, questionDate,
                // tagList.
                dest.writeStringList(tagList);
            }

            /**
             * Follows the same CREATOR rule as the outer entry.
             */
            public static final Creator<HelpQuestionBean> CREATOR = new Creator<HelpQuestionBean>() {
                @Override
                public HelpQuestionBean createFromParcel(Parcel in) {
                    return new HelpQuestionBean(in);
                }

                @Override
                public HelpQuestionBean[] newArray(int size) {
                    return new HelpQuestionBean[size];
                }
            };
        }
    }
}
