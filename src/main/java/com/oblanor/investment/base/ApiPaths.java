/*
 * Central string table for the networking layer: two absolute base URLs and a set of relative
 * endpoint paths, each paired with a short comment naming its purpose. Every path is relative, has
 * no leading slash and ends with a slash, so it is meant to be joined to a base URL. Four paths
 * carry a brace placeholder, {id} or {borrowOrderId}, which has to be replaced with a concrete
 * value before a request is built. The class holds no state and no methods, only static final
 * strings that callers read directly.
 */
package com.oblanor.investment.base;

/**
 * Nothing here depends on an instance; every member is a static final string, so callers refer to
 * the class name and the values cannot be reassigned at runtime.
 */
public class ApiPaths {
    /**
     * Primary base. It ends with a slash, so resolving a relative path such as loginPath against
     * it appends the path, giving the base followed by user/login/. A path that started with a
     * slash would instead replace the base's own path segments under standard URL resolution,
     * which is why none of the paths below start with one.
     */
    public final static String serviceBaseUrl = "https://service.loanhub.example/api/app/next/";
    /**
     * Alternative base with the same trailing api/app/next/ segments as serviceBaseUrl, differing
     * in scheme, host and port, so each relative path below resolves to the same endpoint under
     * either base.
     */
    public final static String fallbackBaseUrl = "http://203.0.113.57:8080/api/app/next/";

    //注册发送短信验证码
    public final static String registerSendSmsCodePath = "user/register/sendsmscode/";
    //注册
    public final static String registerPath = "user/register/";
    //登录
    public final static String loginPath = "user/login/";
    //忘记密码
    public final static String forgetPasswordPath = "user/forgetpassword/";
    //忘记密码发送短信验证码
    public final static String forgetPasswordSendSmsCodePath = "user/forgetpassword/sendsmscode/";
    //设备注册
    public final static String deviceRegisterPath = "user/device/register/";
    //广播列表
    public final static String scrollListPath = "common/scroll/list/";
    //借款计算器
    public final static String calcPath = "common/calc/";
    //意见反馈
    public final static String feedbackPath = "user/feedback/";
    //刷新token
    public final static String tokenRefreshPath = "user/token/refresh/";
    //修改手机号
    public final static String modifyMobilePath = "user/modifymobile/";
    //修改绑定手机号发送短信
    public final static String modifyMobileSendSmsCodePath = "user/modifymobile/sendsmscode/";
    //修改密码短信验证码
    public final static String modifyPasswordSendSmsCodePath = "user/modifypassword/sendsmscode/";
    //修改密码
    public final static String modifyPasswordPath = "user/modifypassword/";
    //帮助提示
    public final static String helpPath = "common/help/";
    //实名认证
    public final static String verifyIdentityPath = "user/verify/identity/";
    //申请借款
    public final static String applyPath = "borrow/order/apply/";
    //借款第一步
    public final static String firstStepPath = "borrow/order/step/first/";
    //小额贷款推荐提交
    public final static String recommendSmallLoanPath = "borrow/order/recommend/smallloan/";
    //借款第二步
    public final static String secondStepPath = "borrow/order/step/second/";
    //最后一步接口
    public final static String lastStepPath = "borrow/order/step/last/";
    //申请材料
    public final static String applyMaterialPath = "borrow/order/apply/material/";
    //小额贷款详情
    public final static String smallLoanInfoPath = "borrow/order/smallloan/info/{id}/";
    //小额贷款跟踪列表
    public final static String smallLoanTrackListPath = "borrow/order/smallloan/track/list/";
    //进行中的借款订单
    public final static String onGoingBorrowOrdersPath = "borrow/order/my/borroworders/onGoing/";
    //以往借款订单
    public final static String oldBorrowOrdersPath = "borrow/order/my/borroworders/old/";
    //删除订单
    public final static String deleteBorrowOrderPath = "borrow/order/del/borrowOrder/";
    //查看订单详情
    public final static String borrowOrderDetailPath = "borrow/order/borroworder/detail/{borrowOrderId}/";
    //取消订单
    public final static String cancelBorrowOrderPath = "borrow/order/cancel/order/{borrowOrderId}/";
    //提交原因
    public final static String submitReasonPath = "borrow/order/submit/reason/";
    //消息列表
    public final static String notificationListPath = "notification/list/";
    //消息详情
    public final static String notificationInfoPath = "notification/common/notification/info/{id}/";
    //是否接收短信通知
    public final static String setNotificationSwitchPath = "notification/set_switch/";
    //手机web认证页面
    public final static String mobilePagePath = "user/mobile/page/";
    //借款社保认证
    public final static String socialSecurityPath = "user/get/social_security/";
    //公积金认证
    public final static String providentFundPath = "user/get/provident_fund/";
    //业务认证
    public final static String identificationApplyPath = "borrow/order/identification/apply/";
    //分享
    public final static String sharePath = "borrow/order/share/";
    //测一测接口
    public final static String applyByTestPath = "borrow/order/apply/by/test/";
    //申请小额贷款
    public final static String applySmallLoanPath = "borrow/order/apply/smallloan/";
    //老用户发送短信验证码
    public final static String oldUserSendSmsCodePath = "user/old/user/sendsmscode/";
    //查询消息是否阅读
    public final static String notificationAllReadPath = "notification/isallread/";
    //步骤提醒
    public final static String stepAlertPath = "borrow/order/step/alert/";
    //检查版本更新
    public final static String currentVersionPath = "version/current/for/borrow/";
    //获取短信token
    public final static String smsTokenPath = "common/get_smstoken/";
    //获取身份认证结果
    public final static String largeIdentityPath = "user/large/identity/";

}
