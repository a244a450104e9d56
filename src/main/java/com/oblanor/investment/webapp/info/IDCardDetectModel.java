package com.oblanor.investment.webapp.info;

/**
 * @describe 身份证识别结果的实体类
 *
 * Parsed from the JSON the OCR SDK returns, so the public field names are the JSON names. One
 * result may carry the front side, the back side or both.
 */
public class IDCardDetectModel {
    /**
     * 识别结果
     */
    public Scan scan;
    /**
     * 用户修改后的结果
     */
    public EditResult edit;
    /**
     * 人像比对结果
     */
    public Compare compare;

    public static class Scan {
        public FrontInfo frontInfo;
        public BackInfo backInfo;
    }

    /**
     * 身份证正面
     */
    public static class FrontInfo {
        public String name;
        public String nation;
        public String birth;
        public String address;
        public String id_card;
        /**
         * Path of the image file on the device.
         */
        public String image;
    }

    /**
     * 身份证反面
     */
    public static class BackInfo {
        public String sign_org;
        public String signdate;
        public String expdate;
        /**
         * Path of the image file on the device.
         */
        public String image;
    }

    /**
     * Also created empty by the screen and filled field by field from both sides; sent as JSON.
     */
    public static class EditResult {
        public String name;
        public String id_card;
        public String address;
        public String expdate;
        public String signdate;
    }

    public static class Compare {
        public boolean is_match;
        public double score;
    }
}
