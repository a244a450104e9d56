/*
 * Retrofit response converter that reads the body once, checks the result code in the shared
 * envelope, and only then maps the same JSON text to the target type. Any code other than 200
 * becomes a ResultException that carries the server's code and message.
 */
package com.oblanor.investment.net.retrofit;

import com.oblanor.investment.bean.ErrorResponse;
import com.oblanor.investment.bean.HttpBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonConverter<T> implements Converter {
    private final Gson gson;
    private final Type type;

    public GsonConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public Object convert(Object responseBody) throws IOException {
        return parse((ResponseBody) responseBody);
    }

    public T parse(ResponseBody value) throws IOException {
        // An OkHttp body can be consumed only once, so the text is kept here and parsed twice
        // instead of being read again.
        String json = value.string();
        HttpBean resultHeader = gson.fromJson(json, HttpBean.class);
        if (resultHeader.getResultCode() != 200) {
            ErrorResponse errorResponse = gson.fromJson(json, ErrorResponse.class);
            // 获取异常信息 错误信息
            throw new ResultException(errorResponse.getResultCode(),errorResponse.getResultMessage());
        }
        return this.gson.fromJson(json, type);
    }
}
