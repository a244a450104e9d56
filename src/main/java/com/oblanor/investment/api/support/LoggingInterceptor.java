/*
 * Wraps OkHttp's logging interceptor so callers pass their own listener and level enum instead of
 * OkHttp's types. Each request goes straight through the delegate, which hands every log line to
 * the listener.
 */
package com.oblanor.investment.api.support;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs each request and response through a LogListener, at the chosen level. The work is done by
 * OkHttp's HttpLoggingInterceptor.
 */
public class LoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface LogListener {
        void log(String message);
    }

    private final HttpLoggingInterceptor delegate;

    public LoggingInterceptor(final LogListener listener) {
        delegate = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                listener.log(message);
            }
        });
    }

    public void setLevel(Level level) {
        // Maps by constant name, so every Level constant must match one in
        // HttpLoggingInterceptor.Level exactly, or valueOf throws; until this is called the
        // delegate keeps its default, NONE.
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
