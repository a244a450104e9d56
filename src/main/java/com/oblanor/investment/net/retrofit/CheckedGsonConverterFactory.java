/*
 * A Retrofit converter factory that sends every response body through GsonConverter and every
 * request body through the stock Gson converter, with both sharing one Gson instance. create()
 * with no argument builds a default Gson, while create(Gson) uses the instance the caller passes.
 * The factory has effect only once it is added to a Retrofit builder.
 */
package com.oblanor.investment.net.retrofit;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CheckedGsonConverterFactory extends Converter.Factory {
    public static CheckedGsonConverterFactory create() {
        return create(new Gson());
    }

    public static CheckedGsonConverterFactory create(Gson gson) {
        return new CheckedGsonConverterFactory(gson);
    }

    /**
     * Shared by both directions, so one Gson setup governs how requests are written and how
     * responses are read.
     */
    private final Gson gson;

    private CheckedGsonConverterFactory(Gson gson) {
        // Rejects null up front, so the failure points at the factory and not at the first
        // conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    /**
     * Never returns null, so Retrofit never asks a converter factory added after this one to read
     * a response body.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                  Annotation[] annotations,
                                                  Retrofit retrofit) {

        // Every response type goes through GsonConverter, so each response is checked for result
        // code 200 before it is parsed.
        return new GsonConverter<Type>(gson,type);
    }

    /**
     * A new stock factory is made on every call, but it wraps the same gson, so every request
     * encodes the same way.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                 Annotation[] parameterAnnotations,
                                                 Annotation[] methodAnnotations, Retrofit retrofit) {

        // A request object is written as JSON; GsonConverter reads response bodies only.
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
