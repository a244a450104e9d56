/*
 * Converts between Chinese descriptions and integer codes for marital status and contact
 * relationship, using two pairs of inverse functions. Within each pair the same mapping is written
 * twice, so both directions must change together or a round trip stops returning the original
 * value.
 */
package com.oblanor.investment.webapp.constant;

public class DictConverter {

    /**
     * 婚姻状态描述转为婚姻状态代码
     * @param marriageStatus 婚姻状态描述
     * @return 婚姻状态代码
     */
    public static int marriageStatusToCode(String marriageStatus) {
        // Unrecognized text yields -1. A null argument throws NullPointerException, because a
        // switch on a String calls hashCode. For example, "离异" gives 2, and
        // codeToMarriageStatus(2) gives "离异" back.
        int code;
        switch (marriageStatus) {
            case "未婚":
                code = 0;
                break;
            case "已婚":
                code = 1;
                break;
            case "离异":
                code = 2;
                break;
            default:
                code = -1;
                break;
        }
        return code;
    }

    /**
     * 联系人关系描述转为关系代码
     * @param relation 联系人关系描述
     * @return 联系人关系代码
     */
    public static int relationToCode(String relation) {
        // Codes run from 0 to 3 in the order 亲戚, 配偶, 朋友, 同事; any other text, including surrounding
        // spaces, yields -1, and null throws NullPointerException.
        int code;
        switch (relation) {
            case "亲戚":
                code = 0;
                break;
            case "配偶":
                code = 1;
                break;
            case "朋友":
                code = 2;
                break;
            case "同事":
                code = 3;
                break;
            default:
                code = -1;
                break;
        }
        return code;
    }

    /**
     * Any code outside 0 to 3, including the -1 that relationToCode returns for unknown text,
     * yields an empty string rather than an exception.
     */
    public static String codeToRelation(int code) {
        String relation = "";
        switch (code) {
            case 0:
                relation = "亲戚";
                break;
            case 1:
                relation = "配偶";
                break;
            case 2:
                relation = "朋友";
                break;
            case 3:
                relation = "同事";
                break;
        }
        return relation;
    }

    /**
     * 婚姻状态代码转为婚姻状态描述
     *
     * @param status 婚姻状态代码
     * @return 婚姻状态描述
     */
    public static String codeToMarriageStatus(int status) {
        // Codes outside 0 to 2 fall through every case and return the empty string the method
        // starts with.
        String result = "";
        switch (status) {
            case 0:
                result = "未婚";
                break;
            case 1:
                result = "已婚";
                break;
            case 2:
                result = "离异";
                break;
        }
        return result;
    }
}
