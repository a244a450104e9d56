/*
 * Holds one material tag name, read only through its getter.
 */
package com.oblanor.investment.bean;

/**
 * @describe 小额贷款材料标签
 */
public class SmallLoanTagBean {
    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
