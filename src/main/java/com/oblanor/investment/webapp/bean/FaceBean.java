package com.oblanor.investment.webapp.bean;

/**
 * @describe 人脸识别请求参数
 *
 * No caller reads a field; the bean is handed to the view as it is.
 */
public class FaceBean {
}
