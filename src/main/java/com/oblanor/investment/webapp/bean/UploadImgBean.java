package com.oblanor.investment.webapp.bean;

/**
 * @describe 上传图片返回的图片地址
 */
public class UploadImgBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
