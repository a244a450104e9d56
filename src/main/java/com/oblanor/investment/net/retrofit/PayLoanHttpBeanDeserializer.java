package com.oblanor.investment.net.retrofit;

import com.oblanor.investment.webapp.bean.PayLoanHttpBean;
import com.google.gson.JsonParseException;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.k;
import com.google.gson.m;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * PayLoanHttpBean 对象的解析器
 */
public class PayLoanHttpBeanDeserializer implements j {
    @Override
    public Object deserialize(k json, Type typeOfT, i context) throws JsonParseException {
        return parseHttpBean(json, typeOfT, context);
    }

    public PayLoanHttpBean<?> parseHttpBean(k json, Type typeOfT, i context) throws JsonParseException {
        PayLoanHttpBean httpBean = new PayLoanHttpBean<>();

        // When this check fails, an empty bean is returned with a default code and null fields,
        // not an error.
        if (json.q()) {
            m jsonObject = json.t();
            int code = jsonObject.c("code").j();
            httpBean.setCode(code);
            httpBean.setMsg(jsonObject.c("msg").d());
            // data is read only on code 200; on other codes it stays null even if the payload
            // contains it.
            if (code == 200) {
                // typeOfT must be parameterized, for example PayLoanHttpBean<Foo>; a raw type
                // makes this cast fail.
                Type type = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
                httpBean.setData(context.a(jsonObject.c("data"), type));
            }
        }
        return httpBean;
    }
}
