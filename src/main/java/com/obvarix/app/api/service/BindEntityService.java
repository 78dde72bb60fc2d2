/*
 * Retrofit endpoints that post fastjson JSONObject bodies: one order-code token lookup and two
 * RFID auth calls. Each call returns a cold Observable that sends nothing until it is subscribed.
 */
package com.obvarix.app.api.service;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.SignBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BindEntityService {

    @Headers({"Content-Type: application/json"})
    @POST("/checknfc/doSingleother")
    Observable<BaseResponse<SignBean>> getTokenByOrderCode(@Body JSONObject body);


    /**
     * Unlike the two signing calls, the payload here stays an untyped JSONObject, so callers read
     * its fields by key.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/v1/rfid/auth/init")
    Observable<BaseResponse<JSONObject>> initNfc(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/v1/rfid/auth/doSingle")
    Observable<BaseResponse<SignBean>> doSignNfc(@Body JSONObject body);

}
