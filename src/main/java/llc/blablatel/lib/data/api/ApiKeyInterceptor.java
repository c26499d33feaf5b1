package llc.blablatel.lib.data.api;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;

import llc.blablatel.lib.utils.PreferenceUtils;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Adds the device, token and app id headers to every request.
 */
public final class ApiKeyInterceptor implements Interceptor {

    @NonNull
    public static Interceptor create() {
        return new ApiKeyInterceptor();
    }

    private ApiKeyInterceptor() {
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : PreferenceUtils.getApiRequestHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
