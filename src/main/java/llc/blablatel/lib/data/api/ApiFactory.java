/*
 * Lazily builds and caches one OkHttpClient and one Retrofit ApiService, using double-checked
 * locking. The client applies sTimeout for reads and connects and adds logging and API-key
 * interceptors. The base URL is Config.API_HOST, then Config.LANG, then "/api/". Two helpers turn
 * failures into BaseResponse subclasses, and recreate or setTimeout rebuild both cached objects.
 */
package llc.blablatel.lib.data.api;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import llc.blablatel.lib.utils.Config;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiFactory {
    /**
     * HTTP 503 Service Unavailable, stamped on responses built locally from exceptions.
     */
    public static final int EXCEPTION_ERROR_CODE = 503;
    private static volatile ApiService sService;
    private static OkHttpClient sClient;
    /**
     * In seconds and read only in buildClient, so a change takes effect only after recreate().
     */
    private static int sTimeout = 10;

    private ApiFactory() {
    }

    @NonNull
    private static OkHttpClient buildClient() {
        // Application interceptors run in the order they are added, so the logger sees each
        // request before ApiKeyInterceptor handles it.
        return new OkHttpClient.Builder()
                .readTimeout(sTimeout, TimeUnit.SECONDS)
                .connectTimeout(sTimeout, TimeUnit.SECONDS)
                .addInterceptor(LoggingInterceptor.create())
                .addInterceptor(ApiKeyInterceptor.create())
                .build();
    }

    @NonNull
    private static Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(Config.API_HOST + Config.LANG + "/api/")
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @NonNull
    public static ApiService getApiService() {
        // Reads the volatile field once outside the lock and checks again inside it, so concurrent
        // first callers build only one service.
        ApiService service = sService;
        if (service == null) {
            synchronized (ApiFactory.class) {
                service = sService;
                if (service == null) {
                    service = buildRetrofit().create(ApiService.class);
                    sService = service;
                }
            }
        }
        return service;
    }

    @NonNull
    private static OkHttpClient getClient() {
        OkHttpClient client = sClient;
        if (client == null) {
            synchronized (ApiFactory.class) {
                client = sClient;
                if (client == null) {
                    client = buildClient();
                    sClient = client;
                }
            }
        }
        return client;
    }

    /**
     * Needs a public no-argument constructor on a BaseResponse subclass; otherwise the exception
     * is caught and null is returned. For example, (msg, Response.class) gives message msg,
     * statusCode 503 and success false.
     */
    public static <T> T handleExceptionResponse(String message, Class<T> type) {
        try {
            T response = type.getConstructor().newInstance();
            ((BaseResponse) response).setMessage(message);
            ((BaseResponse) response).setStatusCode(EXCEPTION_ERROR_CODE);
            ((BaseResponse) response).setSuccess(false);

            return response;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A successful response returns its body cast to T. Otherwise the error body is parsed as JSON
     * into type, and any failure, such as a missing error body or bad JSON, gives null.
     */
    public static <T> T parseResponse(retrofit2.Response response, Class<T> type) {
        try {
            if (response.isSuccessful()) {
                return (T) response.body();
            }

            return new Gson().fromJson(response.errorBody().string(), type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Clears the client so getClient builds a new one, then replaces the service with one bound to
     * that client.
     */
    public static void recreate() {
        sClient = null;
        sClient = getClient();
        sService = buildRetrofit().create(ApiService.class);
    }

    /**
     * For example, setTimeout(30) rebuilds the client with 30-second read and connect timeouts.
     */
    public static void setTimeout(int timeout) {
        sTimeout = timeout;
        recreate();
    }

}
