/*
 * RxJava mapping step that returns the envelope's result model when the code is 200. Otherwise it
 * throws with the server message, which ends the stream with an error.
 */
package com.oblanor.investment.net.retrofit;

import com.oblanor.investment.bean.HttpBean;

import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Function;

public class HttpBeanMapper<T> implements Function<HttpBean<T>, T> {
    @Override
    @Nullable
    public T apply(HttpBean<T> httpBean) {
        if (httpBean.getResultCode() != 200) {
            throw new IllegalStateException(httpBean.getResultMessage());
        }
        return httpBean.getResultModel();
    }
}
