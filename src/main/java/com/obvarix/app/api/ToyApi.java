package com.obvarix.app.api;

import com.obvarix.app.utils.RetrofitUtils;

import retrofit2.Retrofit;

public class ToyApi {

    public static <T> T getApiService(Class<T> clazz, String baseUrl) {
        // Builds a new Retrofit on every call, so callers cache the returned service.
        Retrofit retrofit = RetrofitUtils.getRetrofitBuilder(baseUrl).build();
        T apiService = retrofit.create(clazz);
        return apiService;
    }

}
