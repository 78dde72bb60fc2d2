/*
 * Shared Retrofit calls: a parameterless GET decoded into IpToCityBean, a config lookup by a
 * posted id, topic details and a bodiless request for temporary storage credentials. Each call
 * returns an Observable that sends on subscribe.
 */
package com.obvarix.app.api.service;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.IpToCityBean;
import com.obvarix.app.model.entity.oss.RequestTencentOssBean;
import com.obvarix.app.model.entity.topic.TopicDetailsBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * @Description: 公用服务
 */
public interface PublicApiService {

    @GET("/public/app/other/iptocity")
    @Headers({"Content-Type: application/json"})
    Observable<BaseResponse<IpToCityBean>> ipToCity();

    /**
     * The config value comes back as a raw String; any parsing is left to the caller.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/configCenter/byid")
    Observable<BaseResponse<String>> getConfigById(@Body JSONObject id);

    @Headers({"Content-Type: application/json"})
    @POST("/public/app/topic/info")
    Observable<BaseResponse<TopicDetailsBean>> getTopicDetails(@Body JSONObject body);

    /**
     * Has no body parameter, so Retrofit posts an empty body with the JSON header.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/productAdd/tctempkey")
    Observable<BaseResponse<RequestTencentOssBean>> getSts();

}
