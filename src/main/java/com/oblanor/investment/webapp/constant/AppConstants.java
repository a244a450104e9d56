/*
 * Collects the app's fixed strings in one holder: web page addresses, custom-scheme action URLs,
 * keys for values passed or stored elsewhere, version labels, and user-facing Chinese messages.
 * There is no logic here.
 */
package com.oblanor.investment.webapp.constant;

public class AppConstants {

    public static final String LOAN_AGREEMENT_URL = "http://loan.example/mxq/#/html/loanAgreement.html?is=1";

    public static final String SCHEME_REFRESH_TOKEN = "mxq://refreshToken";
    public static final String SCHEME_FACE_RECOGNITION = "mxq://faceRecognition";
    public static final String SCHEME_REAL_NAME = "mxq://realName";
    public static final String SCHEME_REAL_INFORMATION = "mxq://realInformation";
    public static final String SCHEME_MOBILE_ADDRESS = "mxq://mobileAddress";
    public static final String SCHEME_LOGIN = "mxq://login";
    public static final String SCHEME_LOGOUT = "mxq://loginOut";

    public static final String WEBAPP_NAME = "webapp";

    public static final String REPAYMENT_TRANSFER = "repaymentTransfer";
    public static final String REPAYMENT_RESULT = "repaymentResult";

    public static final String FAMILY_KEY = "family";
    public static final String FRIEND_KEY = "friend";
    public static final String MARRIAGE_KEY = "marriage";

    public static final String HELP_INFO_URL = "http://loan.example/mxq/#/html/helpInfoList.html?is=1";

    public static final String PLATFORM_TYPE_KEY = "platformType";

    /**
     * These are only the names under which values are kept; no token, device id or phone number is
     * ever held in this class.
     */
    public static final String ACCESS_TOKEN_KEY = "accessToken";
    public static final String REFRESH_TOKEN_KEY = "refreshToken";
    public static final String DEVICE_ID_KEY = "deviceId";
    public static final String MOBILE_PHONE_KEY = "mobilePhone";

    public static final String CODE_FAIL = "code_fail";
    public static final String WEB_URL_KEY = "web_url";

    public static final String VERSION_V5 = "V5";
    public static final String VERSION_V6 = "V6";
    public static final String VERSION_V7 = "V7";
    public static final String VERSION_V8 = "V8";

    public static final String HELP_INFO_LIST_NAME = "helpInfoList";

    public static final String APP_TYPE = "app";

    public static final String MSG_NETWORK_FAILED = "网络连接失败，请检查您的网络";
    public static final String MSG_SERVER_CONNECT_FAILED = "连接服务器失败，请稍后再试";
    public static final String MSG_GET_CODE_FAILED = "获取验证码失败，请稍后再试";
    public static final String MSG_LOGIN_FAILED = "登录失败，请稍后再试";
    public static final String MSG_LOCATION_FAILED = "获取位置信息失败，请稍后再试";
    public static final String MSG_CHECK_MOBILE = "请检查您的手机号";
    /**
     * The message text describes a password of 6 to 16 characters containing no spaces, so any
     * input check should enforce the same range for the message to stay accurate.
     */
    public static final String MSG_PASSWORD_FORMAT = "请输入不包含空格的6-16位的密码格式";
    public static final String MSG_BACKUP_PERMISSION = "备份通讯录需要访问 “通讯录” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！";
    public static final String MSG_CONTACTS_PERMISSION = "读取联系人需要访问 “通讯录” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！";

    /**
     * Declared as CharSequence rather than String, so they are not compile-time String constants.
     * They cannot serve as switch case labels, and they need toString() wherever a String is
     * required. They still work directly with String.contains.
     */
    public static final CharSequence ALIPAY_PLATFORM_SCHEME = "alipays://platformapi";
    public static final CharSequence ALIPAY_START_APP_SCHEME = "alipays://platformapi/startApp";
    public static final CharSequence ALIPAY_AUTH_CONFIRM_PATH = "html/doAuthConfirm.html?params";
}
