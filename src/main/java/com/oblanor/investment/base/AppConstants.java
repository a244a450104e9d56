/*
 * Static constants only: key names, page names, link schemes, display labels and prompt texts,
 * plus two numeric settings. Several keys are related by their text rather than by reference, so
 * some pairs must be edited together to stay equal, and a few different names hold the same value.
 * The only composed values are the scheme strings, which are concatenated from appSchemePrefix.
 */
package com.oblanor.investment.base;

public class AppConstants {

    /**
     * Key names for a share type and its text; the values are case-sensitive, so any code reading
     * them must use the same spelling.
     */
    public static final String shareTypeKey = "shareType";
    public static final String shareStringKey = "shareString";
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";

    /**
     * Platform identifiers; qqPlatform is upper-case while the other two are lower-case, so
     * comparisons against these values depend on exact case.
     */
    public static final String appPlatform = "app";
    public static final String weixinPlatform = "weixin";
    public static final String qqPlatform = "QQ";
    public static final String pageSizeKey = "pageSize";
    public static final String pageNumKey = "pageNum";
    /**
     * Number of items asked for per page, sent under pageSizeKey next to pageNumKey; raising it
     * makes each list request ask for more rows.
     */
    public static final int defaultPageSize = 8;
    public static final String applyNumKey = "applynum";
    public static final String userNameKey = "user_name";
    public static final String userIdCardKey = "user_id_card";

    /**
     * Same text as networkErrorMessage below; the two are separate constants, so editing one does
     * not change the other.
     */
    public static final String networkErrorHint = "网络连接失败，请检查您的网络";

    //倒计时60s
    public static final int codeCountdownSeconds = 60;
    public static String paramsKey = "params";

    public static final String qqAppId = "YOUR_QQ_APP_ID";

    public static final String networkErrorMessage = "网络连接失败，请检查您的网络";

    /**
     * Same spelling as the isHide field of CalcBean.
     */
    public static final String isHideKey = "isHide";

    public static final String copyUrlKey = "copyURL";

    public static final String descKey = "desc";

    /**
     * Holds the same string as positionLabelKey, so the two names are interchangeable wherever
     * only the value matters.
     */
    public static final String positionKey = "position";

    public static final String newPasswordKey = "newPassword";

    public static final String messageKey = "message";

    public static final String workKey = "work";

    public static final String houseProvinceKey = "houseProvince";

    public static final String houseCityKey = "houseCity";

    public static final String businessKey = "business";

    public static final String typeKey = "type";

    public static final String amountKey = "amount";

    public static final String passwordKey = "password";

    public static final String firstOpenKey = "first_open";

    public static final String largeKey = "large";

    public static final String smallLoanKey = "small_loan";

    public static final String itemTextKey = "item_text";

    public static final String tooYoungKey = "too_young";

    public static final String hotKey = "hot";

    public static final String orderKey = "order";
    public static final String clearKey = "clear";
    /**
     * Related picker-list keys share a stem: large_picker_list, large_old_picker_list and this
     * one, which adds _amount, so they remain three distinct entries.
     */
    public static final String oldLargePickerListAmountKey = "large_old_picker_list_amount";
    public static final String operatorKey = "operator";
    public static final String accumulationFundKey = "accumulation_fund";
    public static final String socialSecurityKey = "social_security";
    public static final String recommendForMeKey = "recommend_for_me";
    public static final String borrowTestKey = "borrow_test";
    /**
     * Chinese display labels for the three authentication kinds and the quick test; they are shown
     * text, not keys.
     */
    public static final String socialSecurityAuthLabel = "社保认证";
    public static final String accumulationFundAuthLabel = "公积金认证";
    public static final String operatorAuthLabel = "运营商认证";
    public static final String borrowTestLabel = "测一测";
    public static final String borrowRecommendKey = "borrow_recommend";
    /**
     * Display texts only; the range and term are fixed strings and are not derived from any server
     * data here.
     */
    public static final String amountRangeLabel = "500~5000000元";
    public static final String borrowTermLabel = "12个月";
    public static final String monthProgressKey = "month_progress";
    public static final String idCardKey = "id_card";
    public static final String workTypeKey = "work_type";
    public static final String appSchemePrefix = "cqm://";
    public static final String recommendMeScheme = appSchemePrefix + "recommendMe";
    public static final String socialSecurityScheme = appSchemePrefix + "socialSecurity";
    public static final String accumulationFundScheme = appSchemePrefix + "accumulationFund";
    public static final String publishBorrowScheme = appSchemePrefix + "publishBorrow";
    public static final String oneKeyBorrowKey = "a_key_borrow";
    public static final String recommendProductLabel = "推荐产品";
    public static final String strategyKey = "strategy";
    /**
     * Lower-case scheme prefixes with the :// separator included.
     */
    public static final String httpPrefix = "http://";
    public static final String httpsPrefix = "https://";
    public static final String indexKey = "index";
    public static final String oldWorkPickerListKey = "work_old_picker_list";

    public static final String oldBusinessPickerListKey = "business_old_picker_list";
    public static final String smsTokenKey = "smsToken";
    public static final String oldLargePickerListKey = "large_old_picker_list";
    public static final String largePickerListKey = "large_picker_list";

    /**
     * Page names for the two authentication screens, in PascalCase like the loan page names
     * further down.
     */
    public static final String verifyAccumulationFundPage = "VerifyAccumulationFund";
    public static final String verifySocialSecurityPage = "VerifySocialSecurity";

    public static final String mxqKey = "mxq";

    /**
     * Same spellings as the field names in LargeIdentityBean, so these keys line up with that
     * bean's two properties.
     */
    public static final String providentFundIdentifyKey = "providentFundIdentify";
    public static final String socialSecurityIdentifyKey = "socialSecurityIdentify";
    public static final String authenticationTypeKey = "authentication_type";
    public static final String identifyTypeKey = "identifyType";
    public static final String channelKey = "channel";
    public static final String sourceKey = "source";
    public static final String appVersionKey = "appVersion";
    public static final String oldMobileKey = "oldMobile";
    public static final String newMobileKey = "newMobile";

    public static final String amountTypeKey = "amout_type";
    public static final String switchStatusKey = "switch_status";
    public static final String idKey = "id";
    public static final String orderApplyAction = "ORDER_APPLY";
    public static final String onDutyLabel = "上班";
    public static final String selfEmployedLabel = "做生意";
    public static final String userKey = "user";
    /**
     * Names for the token pair, session and user id, written as camelCase strings, unlike the
     * snake_case keys elsewhere.
     */
    public static final String accessTokenKey = "accessToken";
    public static final String refreshTokenKey = "refreshToken";
    public static final String sessionIdKey = "sessionId";
    public static final String userIdKey = "userId";
    public static final String msgKey = "msg";
    /**
     * Message text only; it describes an 8–16 character letters-and-digits rule, but nothing in
     * this class checks passwords.
     */
    public static final String passwordRuleMessage = "密码必须是8-16位且只能字母与数字";
    public static final String invalidMobileMessage = "请输入合法的手机号";
    public static final String mobileKey = "mobile";
    /**
     * Page identifiers in the order of the three loan steps, followed by three commit variants.
     */
    public static final String loanStepOnePage = "LoanStepOne";
    public static final String loanStepTwoPage = "LoanStepTwo";
    public static final String loanStepThreePage = "LoanStepThree";
    public static final String commitLoanPage = "CommitLoan";
    public static final String commitVerifyLoanPage = "CommitVerifyLoan";
    public static final String commitSmallLoanPage = "CommitSmallLoan";
    public static final String codeKey = "code";
    public static final String mobileAndCodeRequiredMessage = "请输入手机号和验证码";
    public static final String agreementRequiredMessage = "您必须阅读并同意用户协议哦~";
    public static final String deviceIdKey = "deviceId";
    public static final String aesKeyName = "aesKey";
    public static final String firstDeviceRegisterKey = "first_device_register";
    public static final String platformKey = "platform";
    public static final String dataKey = "data";
    public static final String authenticationKey = "authentication";
    /**
     * Equal to socialSecurityKey + taskIdSuffix (social_security + _task_id), and the next key
     * likewise equals accumulationFundKey + taskIdSuffix. Both are written as literals, so
     * renaming a stem or the suffix means editing these too.
     */
    public static final String socialSecurityTaskIdKey = "social_security_task_id";
    public static final String accumulationFundTaskIdKey = "accumulation_fund_task_id";
    public static final String taskIdSuffix = "_task_id";
    public static final String smallKey = "small";
    public static final String loanTypeKey = "loan_type";
    public static final String updateKey = "update";
    public static final String workCityKey = "workCity";
    public static final String workProvinceKey = "workProvince";
    public static final String certificationTypeKey = "certification_type";
    public static final String fieldKey = "field";
    public static final String webUrlKey = "web_url";
    public static final String lengthKey = "length";
    public static final String clientIdKey = "clientId";
    public static final String borrowOrderIdKey = "borrowOrderId";
    public static final String reasonKey = "reason";
    public static final String statusKey = "status";
    public static final String nameKey = "name";
    public static final String idNumberKey = "idNumber";
    public static final String positionLabelKey = "position";
    public static final String isVerifyKey = "isVerify";
    public static final String jobKey = "job";
    public static final String authMismatchMessage = "认证失败，请保证你的身份认证与其借款认证一致";
    public static final String helpParamsKey = "help_params";
    public static final String pickerKey = "picker";
    public static final String registerKey = "register";
    public static final String oldUserKey = "old_user";
    public static final String orderSuccessKey = "order_success";

}
