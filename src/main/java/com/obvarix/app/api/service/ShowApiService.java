/*
 * Retrofit endpoints for the show feed: adding a show, nav config, paged and searched lists,
 * details, like, share, favorite and topic-linked lists. Every list call decodes ToyLifeShowBean
 * except the user search, which decodes UserBean. Each call returns a cold Observable that sends
 * the request on subscribe.
 */
package com.obvarix.app.api.service;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.show.NavBean;
import com.obvarix.app.model.entity.show.ShowDetailsBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * @Description: api服务
 */
public interface ShowApiService {

    @Headers({"Content-Type: application/json"})
    @POST("/public/app/show/add")
    Observable<BaseResponse<String>> addShow(@Body JSONObject body);


    /**
     * Takes no body parameter, so Retrofit posts an empty body.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/show/navconfig")
    Observable<BaseResponse<NavBean>> getNavConfig();


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/show/page")
    Observable<BaseResponse<List<ToyLifeShowBean>>> getShowList(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/show/details")
    Observable<BaseResponse<ShowDetailsBean>> getShowDetails(@Body JSONObject body);


    /**
     * Like and favorite reply with an Integer and share with a String, the same split as in the
     * news sections.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/show/like")
    Observable<BaseResponse<Integer>> likeShow(@Body JSONObject body);


    /**
     * This path is tapShared, not the topShared used by the news sections; Retrofit sends paths
     * exactly as written.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/show/tapShared")
    Observable<BaseResponse<String>> shareShow(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/show/fav")
    Observable<BaseResponse<Integer>> favoriteShow(@Body JSONObject body);


    /**
     * The two search paths both take a JSONObject but decode different types: shows here, users in
     * the next call.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/show/pageByShow")
    Observable<BaseResponse<List<ToyLifeShowBean>>> searchShowList(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/show/pageByUser")
    Observable<BaseResponse<List<UserBean>>> searchUserList(@Body JSONObject body);


    /**
     * Topic-linked shows decode into the same ToyLifeShowBean list as the feed.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/topic/relationShowPage")
    Observable<BaseResponse<List<ToyLifeShowBean>>> getShowListByTopicId(@Body JSONObject body);
}
