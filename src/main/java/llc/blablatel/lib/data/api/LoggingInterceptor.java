/*
 * Wraps OkHttp's HttpLoggingInterceptor. Whole bodies are logged when Config.DEBUG is set, and
 * nothing otherwise; the choice is fixed when the instance is built.
 */
package llc.blablatel.lib.data.api;

import androidx.annotation.NonNull;

import java.io.IOException;

import llc.blablatel.lib.utils.Config;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptor implements Interceptor {

    @NonNull
    public static Interceptor create() {
        return new LoggingInterceptor();
    }

    private final Interceptor mLoggingInterceptor;


    private LoggingInterceptor() {
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(Config.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        mLoggingInterceptor = loggingInterceptor;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        return mLoggingInterceptor.intercept(chain);
    }
}
