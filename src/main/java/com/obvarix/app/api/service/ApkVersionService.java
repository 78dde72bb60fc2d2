/*
 * Declares one Retrofit GET that reads a JSON document at the host root and decodes it as a
 * BaseResponse wrapping a VersionBean.
 */
package com.obvarix.app.api.service;

import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.myself.VersionBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * @Description: api服务
 */
public interface ApkVersionService {

    @Headers({"Content-Type: application/json"})
    @GET("/android-version.json")
    Observable<BaseResponse<VersionBean>> version();
}
