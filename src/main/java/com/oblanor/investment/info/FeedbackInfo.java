/*
 * Carries one content string for a feedback request, set through its only setter.
 */
package com.oblanor.investment.info;

/**
 * @describe 意见反馈接口的请求参数实体类
 */
public class FeedbackInfo {
    private String content;
    public void setContent(String content) {
        this.content = content;
    }
}
