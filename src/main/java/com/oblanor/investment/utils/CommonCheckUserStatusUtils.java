/*
 * Gates actions on the stored login and real-name verification state, returning true when the user
 * may go on. Every check except checkLoginStatusNoJump also opens the login or verification screen
 * when it fails.
 */
package com.oblanor.investment.utils;

import android.content.Context;

import com.oblanor.investment.ui.login.LoginActivity;
import com.oblanor.investment.ui.me.authentication.AuthActivity;

/**
 * 检查用户状态工具类
 */

public class CommonCheckUserStatusUtils {
    /**
     * 检查是否登录
     *
     * @param context mContext
     */
    public static boolean checkLoginStatus(Context context) {
        // An empty refresh token, which is also the default when none is stored, counts as logged
        // out.
        if (CommonDataUtils.getRefreshToken(context).equals("")) {
            LoginActivity.start(context);
            return false;
        }
        return true;
    }

    /**
     * 检查是否登录，无跳转
     */
    public static boolean checkLoginStatusNoJump(Context context) {
        if (CommonDataUtils.getRefreshToken(context).equals("")) {
            return false;
        }
        return true;
    }

    /**
     * 检查是否登录和实名认证
     *
     * @param isStartMain 是否是从已登录直接跳转过来
     */
    public static boolean checkLoginAndAuthenticationAndCertification(Context context, String isStartMain) {
        if (CommonDataUtils.getRefreshToken(context).equals("")) {
            // The login screen gets the "authentication" type and isStartMain.
            LoginActivity.startWithType(context, "authentication", isStartMain);
            return false;
        } else {
            return checkCertificationStatus(context, isStartMain);
        }
    }

    /**
     * 检查认证状态
     */
    public static boolean checkCertificationStatus(Context mContext, String isStartMain) {
        int isVerify = CommonDataUtils.getVerify(mContext);
        // Only 0 counts as unverified; the default -1 for a missing flag passes.
        if (isVerify == 0) {
            AuthActivity.startWithType(mContext, isStartMain);
            return false;
        }
        return true;
    }


}
