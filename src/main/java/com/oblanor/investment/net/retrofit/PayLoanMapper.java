/*
 * Unwraps the envelope like HttpBeanMapper. On any code other than 200, it first passes the server
 * message to ToastUtils.showToast, then throws a PayLoanException holding that code.
 */
package com.oblanor.investment.net.retrofit;

import com.oblanor.investment.bean.HttpBean;
import com.oblanor.investment.utils.ToastUtils;

import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Function;

public class PayLoanMapper<T> implements Function<HttpBean<T>, T> {
    @Override
    @Nullable
    public T apply(HttpBean<T> httpBean) {
        if (httpBean.getResultCode() !=  200) {
            ToastUtils.showToast(httpBean.getResultMessage());
            throw new PayLoanException(httpBean.getResultCode());
        }
        return httpBean.getResultModel();
    }
}
