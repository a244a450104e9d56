package com.oblanor.investment.info;

/**
 * @describe 按金额推荐小额贷款接口的请求参数实体类
 *
 * No caller sets any field, so it is sent as an empty object.
 */
public class AmountInfo {
}
