package com.oblanor.investment.webapp.info;

/**
 * @describe 人脸认证接口的请求参数实体类
 *
 * No caller sets a field.
 */
public class FaceAuthInfo {
}
