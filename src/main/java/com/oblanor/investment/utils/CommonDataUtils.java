/*
 * Reads and writes per-user values through SPUtils key-value files. The user id and phone live in
 * a shared file named "msg". Tokens and status flags live in a file named by the user id plus
 * "msg", and name and ID card in the user id plus "user". Each per-user accessor looks up the user
 * id first, so the id must be stored before tokens are saved or read.
 */
package com.oblanor.investment.utils;

import android.content.Context;

/**
 * 常用用户数据
 */

public class CommonDataUtils {

    //-------------------------获取信息---------------------
    public static String getUserId(Context mContext) {
        return (String) SPUtils.get(mContext, "userId", "", "msg");
    }

    public static String getPhone(Context mContext) {
        return (String) SPUtils.get(mContext, "mobile", "", "msg");
    }

    public static String getRefreshToken(Context mContext) {
        // For user id 42 the file is "42msg". With no stored id it is plain "msg", the same file
        // that holds the id.
        return (String) SPUtils.get(mContext, "refreshToken", "", getUserId(mContext) + "msg");
    }


    public static String getUserName(Context mContext) {
        // Name and ID card sit in the separate "<userId>user" file, which deleteUidAndMsgFile
        // leaves alone.
        return (String) SPUtils.get(mContext, "user_name", "", getUserId(mContext) + "user");
    }

    public static String getIdCard(Context mContext) {
        return (String) SPUtils.get(mContext, "user_id_card", "", getUserId(mContext) + "user");
    }

    //============================================================


    /**
     * 存储记号
     */
    public static void putRefreshToken(Context mContext, String refreshToken) {
        // Saving before a user id exists writes into the shared "msg" file, which later reads
        // under a real id won't look in.
        SPUtils.put(mContext, "refreshToken", refreshToken, getUserId(mContext) + "msg");
    }


    /**
     * 存储accessToken
     */
    public static void putAccessToken(Context mContext, String accessToken) {
        SPUtils.put(mContext, "accessToken", accessToken, getUserId(mContext) + "msg");
    }

    public static String getAccessToken(Context mContext) {
        return (String) SPUtils.get(mContext, "accessToken", "",getUserId(mContext) + "msg");
    }

    /**
     * 删除用户的msg文件
     */
    public static void deleteUidAndMsgFile(Context mContext) {
        //删除用户的消息缓存文件
        SPUtils.clear(mContext, getUserId(mContext) + "msg");
    }

    /**
     * 查询用户是否实名
     */
    public static int getVerify(Context mContext) {
        // The cast expects an Integer to be stored; -1 means the flag was never saved.
        return (int) SPUtils.get(mContext, "isVerify", -1,getUserId(mContext) + "msg");
    }

    /**
     * 查询用户授权信息
     */
    public static int getProvidentFundIdentify(Context mContext) {
        return (int) SPUtils.get(mContext, "providentFundIdentify", -1,getUserId(mContext) + "msg");
    }

    public static int getSocialSecurityIdentify(Context mContext) {
        return (int) SPUtils.get(mContext, "socialSecurityIdentify", -1,getUserId(mContext) + "msg");
    }

    /**
     * 查询用户开关状态，默认为1
     */
    public static int getSwitchStatus(Context mContext) {
        // Unlike the other flags, a missing value reads as 1 instead of -1.
        return (int) SPUtils.get(mContext, "switch_status", 1,getUserId(mContext) + "msg");
    }

}
