/*
 * Builds the OkHttp client and the Retrofit builder used for the app's HTTP calls.
 * getOkHttpClientBuilder sets up logging, the token header and caching. getRetrofitBuilder builds
 * that client with a longer connect timeout and adds a custom converter and an RxJava 2 call
 * adapter. The token is read from stored preferences on every request, so a token saved after
 * login applies to the next call without rebuilding the client.
 */
package com.obvarix.app.utils;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.gsls.gt.GT;
import com.obvarix.app.MyApplication;
import com.obvarix.app.api.gson.Retrofit2ConverterFactory;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitUtils {

    /**
     * Shared client setup: logs request and response lines through GT.errs, adds the "token" header, and uses a
     * disk cache under the app cache dir.
     */
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        GT.errs(message);
                    }
                });

        Interceptor tokenInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Logs the full URL, query string included, on each request.
                GT.errs("request path: " + chain.request().url().toString());
                Request request;
                // Login and check-code endpoints go out without a token. The match is an exact
                // string on the URL's path, so it holds whatever the server address.
                if (chain.request().url().encodedPath().equals(
                        "/login") || chain.request().url().encodedPath()
                        .equals("/checkcode/signup") ||
                        chain.request().url().encodedPath().equals(
                                "/checkcode/resetpassword") ||
                        chain.request().url().encodedPath().equals(
                                "/checkcode/send") ||
                        chain.request().url().encodedPath().equals(
                                "/checkcode/login")) {
                    // newBuilder().build() passes on an unchanged copy of the original request.
                    request = chain.request()
                            .newBuilder()
                            .build();
                } else {
                    String token = MyApplication.getIntense().getSp()
                            .query("token_key", String.class);
                    // With no stored token (null or empty), the request goes out without the
                    // header rather than with an empty one.
                    if (TextUtils.isEmpty(token)) {
                        request = chain.request()
                                .newBuilder()
                                .build();
                    } else {
                        request = chain
                                .request()
                                .newBuilder()
                                .addHeader("token",
                                        token)
                                .build();
                    }
                    // Only whether a token exists is logged; its value is masked.
                    GT.errs("user token:" + (TextUtils.isEmpty(token) ? "none" : "***"));
                }
                return chain.proceed(request);
            }
        };
        // BASIC logs only the request and response lines, not headers or bodies. Because logging
        // is added before the token interceptor, it sees each request before the token header is
        // added.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        File cacheFile = new File(MyApplication.getIntense().getCacheDir(), "cache");
        // 100 * 1024 * 1024 = 104,857,600 bytes, the size limit of the disk cache.
        Cache cache = new Cache(cacheFile, 100 * 1024 * 1024);//100Mb

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(UtilsConfig.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(UtilsConfig.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(logging)
                .addInterceptor(tokenInterceptor)
                .cache(cache);
        return builder;
    }

    public static Retrofit.Builder getRetrofitBuilder(String baseUrl) {
        new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").serializeNulls()
                .create();
        // This later connectTimeout replaces the DEFAULT_TIMEOUT connect value, so a connect may
        // take up to two minutes while reads keep DEFAULT_TIMEOUT.
        OkHttpClient client = getOkHttpClientBuilder()
                .connectTimeout(2, TimeUnit.MINUTES)
                .build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl);
        return builder;
    }
}
