/*
 * Maps a verification type code to its name; every value except 0 gives accumulation_fund.
 */
package com.oblanor.investment.utils;

/**
 * The verification types: 0 social security, 1 provident fund.
 */
public class TypeUtils {

    public static String getVerifyType(int type) {
        return type == 0 ? "social_security" : "accumulation_fund";
    }
}
