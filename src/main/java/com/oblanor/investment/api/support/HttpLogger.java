/*
 * Forwards each HTTP log line from the logging interceptor to LogUtils at info level, prefixed
 * with "http : ".
 */
package com.oblanor.investment.api.support;

import com.oblanor.investment.utils.LogUtils;

public class HttpLogger implements LoggingInterceptor.LogListener {
    @Override
    public void log(String text) {
        LogUtils.i("http : " + text);
    }
}
