/*
 * create hands out service proxies from one shared Retrofit and rebuilds it lazily whenever the
 * configured base URL differs from the one it was built with. The static retrofit builder, also
 * used by ApiManager2, sets up the client: timeouts, an interceptor feeding HTTP_LOGS, main-thread
 * callbacks and the CONVERTERS factory. That factory converts only XResult replies and String
 * request values; other types fall through to Retrofit's built-in converters.
 */
package com.elnorio.baseinfo.request;

import android.os.Handler;
import android.os.Looper;

import com.elnorio.baseinfo.base.ApiConfig;
import com.elnorio.baseinfo.bean.XResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.Response;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit over OkHttp against ApiConfig's bnConfigBean.baseUrl (rebuilt when that setting changes). Replies are read into
 * XResult and delivered on the main thread; with a test URL each call is logged for the HTTP log dialog.
 */
public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();
    /**
     * The interceptor writes this list on OkHttp threads and HttpLogDialog reads it on the main
     * thread; the copy-on-write list allows both without locking.
     */
    public static final List<String[]> HTTP_LOGS = new CopyOnWriteArrayList<>();
    private Retrofit retrofit;
    private String baseUrl;

    public static ApiManager getInstance() { return INSTANCE; }

    public synchronized <S> S create(Class<S> service) {
        String url = ApiConfig.getInstance().bnConfigBean.baseUrl;
        // Example: the first call builds a client with 30-second timeouts, and later calls with
        // the same URL reuse it. After the setting changes, the next call rebuilds, while proxies
        // made earlier keep the old URL.
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = retrofit(url, 30, 30, 30);
        }
        return retrofit.create(service);
    }

    static Retrofit retrofit(String baseUrl, int readTime, int writeTime, int connectTime) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(readTime, TimeUnit.SECONDS)
                .writeTimeout(writeTime, TimeUnit.SECONDS)
                .connectTimeout(connectTime, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    if (ApiConfig.getInstance().isTestUrl())
                        HTTP_LOGS.add(0, new String[]{chain.request().method() + " " + chain.request().url(), response.peekBody(65536).string()});
                    return response;
                })
                .build();
        Handler main = new Handler(Looper.getMainLooper());
        // Retrofit's Builder rejects a base URL whose path does not end in a slash; callbacks of
        // enqueued calls are posted to the main looper.
        return new Retrofit.Builder().baseUrl(baseUrl).client(client).callbackExecutor(main::post)
                .addConverterFactory(CONVERTERS).build();
    }

    private static String text(JsonElement e) {
        // Example: the number 200 gives "200", the string "ok" gives "ok", a missing field or JSON
        // null gives null, and an object or array gives its JSON text. This lets XCallback compare
        // code to "200" whether the server sends a number or a string.
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static final Converter.Factory CONVERTERS = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit try the next factory; the check is by identity, so only
            // exactly XResult is handled.
            if (type != XResult.class) return null;
            return body -> {
                // A reply that is not a JSON object makes getAsJsonObject throw, and Retrofit then
                // reports the exception through the callback's onFailure.
                JsonObject o = JsonParser.parseString(body.string()).getAsJsonObject();
                XResult result = new XResult();
                result.code = text(o.get("code"));
                result.msg = text(o.get("msg"));
                result.result = text(o.get("result"));
                return result;
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            // Also reached for String values of @Part and @PartMap, so each params entry of
            // AuthApi.customFileHttp becomes a text/plain UTF-8 part; Retrofit passes RequestBody
            // bodies through itself.
            if (type != String.class) return null;
            return value -> RequestBody.create((String) value, MediaType.parse("text/plain; charset=utf-8"));
        }
    };
}
