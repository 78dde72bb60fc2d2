package com.obvarix.app.api;

import com.obvarix.app.utils.RetrofitUtils;

import retrofit2.Retrofit;

public class ToyApi {

    public static <T> T getApiService(Class<T> clazz, String baseUrl) {
        // Builds a new Retrofit on every call, so callers cache the returned service.
        // The system property obvarix.api.baseUrl, when set and non-empty, replaces baseUrl.
        String override = System.getProperty("obvarix.api.baseUrl");
        Retrofit retrofit = RetrofitUtils.getRetrofitBuilder(override == null || override.isEmpty() ? baseUrl : override).build();
        T apiService = retrofit.create(clazz);
        return apiService;
    }

}
