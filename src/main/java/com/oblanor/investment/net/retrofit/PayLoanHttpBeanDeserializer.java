/*
 * Gson deserializer that builds a PayLoanHttpBean from the code, msg and data members of a JSON
 * object. Code and msg are copied for every object, but data is decoded only when code is 200,
 * using the first generic argument of the requested type. JSON that is not an object produces an
 * empty bean.
 */
package com.oblanor.investment.net.retrofit;

import com.oblanor.investment.webapp.bean.PayLoanHttpBean;
import com.google.gson.JsonParseException;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * PayLoanHttpBean 对象的解析器
 */
public class PayLoanHttpBeanDeserializer implements JsonDeserializer {
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return parseHttpBean(json, typeOfT, context);
    }

    public PayLoanHttpBean<?> parseHttpBean(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PayLoanHttpBean httpBean = new PayLoanHttpBean<>();

        if (json.isJsonObject()) {
            JsonObject jsonObject = json.getAsJsonObject();
            int code = jsonObject.get("code").getAsInt();
            httpBean.setCode(code);
            httpBean.setMsg(jsonObject.get("msg").getAsString());
            if (code == 200) {
                // typeOfT must be parameterized: for PayLoanHttpBean<Foo>, this gives Foo as the
                // type used to decode data.
                Type type = ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
                httpBean.setData(context.deserialize(jsonObject.get("data"), type));
            }
        }
        return httpBean;
    }
}
