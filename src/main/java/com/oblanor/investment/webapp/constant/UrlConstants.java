/*
 * Holds the server base addresses and each endpoint's relative path, which PayLoanService reads in
 * its request annotations. Because annotations accept only compile-time constants, these must stay
 * static final String literals.
 */
package com.oblanor.investment.webapp.constant;

public class UrlConstants {
    public static final String legacyBaseUrl = "https://203.0.113.1:8080/api/app/";
    public static final String baseUrl = "https://203.0.113.2:8080/api/app/";

    /**
     * Every path has no leading slash and ends with "/". A leading slash would make Retrofit
     * resolve from the host root and drop the "/api/app/" prefix of the base URL.
     */
    public static final String sendRegisterSmsCodePath = "sms/register/sendsmscode/";
    public static final String checkMobileExistPath = "user/checkMobileExist/";
    public static final String registerPath = "user/register/";
    public static final String uploadImgPath = "upload/uploadImg/";
    public static final String uploadImgsPath = "upload/uploadImges/";
    public static final String deviceRegisterPath = "user/device/register/";
    public static final String realNameAuthPath = "authentication/realNameAuth/";
    public static final String loginPath = "user/login/";
    public static final String forgetPwdSmsCodePath = "sms/forgetpassword/sendsmscode/";
    public static final String forgetPwdPath = "user/forgetpassword/";
    public static final String customerBaseInfoAuthPath = "authentication/customerBaseInfoAuth/";
    public static final String sendCodeRealInfoPath = "sms/sendCodeRealInfo/";
    public static final String uploadContactsPath = "authentication/upload_contacts/";
    public static final String getCustomerBaseInfoPath = "authentication/getCustomerBaseInfo/";
    public static final String getFaceReqParamPath = "authentication/getFaceReqParam/";
    public static final String faceAuthPath = "authentication/faceAuth/";
    public static final String refreshTokenPath = "user/token/refresh/";
    public static final String getBaiduOcrParamPath = "authentication/getBaiduOCRParam/";
    public static final String appVersionPath = "version/getCurrentAppVersion/{platformType}/";
}
