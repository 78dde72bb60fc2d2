/*
 * Retrofit login and account endpoints. Password login, SMS-code login and the SMS send take a raw
 * okhttp RequestBody, so the caller chooses the encoding. The other calls take a JSONObject or no
 * body.
 */
package com.obvarix.app.api.service;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.login.LoginBackBean;
import com.obvarix.app.model.entity.login.RequestSendSmsBean;
import com.obvarix.app.model.entity.login.UserBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * @Description: 登录服务
 */
public interface LoginApiService {

    /**
     * The declared JSON header takes the place of whatever media type the RequestBody carries.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/login")
    Observable<BaseResponse<LoginBackBean>> loginByPass(@Body RequestBody body);


    /**
     * No Content-Type header is declared, so the request carries the media type of the RequestBody
     * the caller builds.
     */
    @POST("/checkcode/login")
    Observable<BaseResponse<LoginBackBean>> loginBySmsCode(@Body RequestBody body);


    @POST("/checkcode/send")
    Observable<BaseResponse<RequestSendSmsBean>> sendSmsCode(@Body RequestBody phone);


    @Headers({"Content-Type: application/json"})
    @POST("/checkcode/signup")
    Observable<BaseResponse<JSONObject>> register(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/checkcode/resetpassword")
    Observable<BaseResponse<String>> changePassword(@Body JSONObject body);


    /**
     * Without a body argument, Retrofit posts an empty body, and no header is declared here.
     */
    @POST("/userinfo")
    Observable<BaseResponse<UserBean>> getUserInfo();


    @Headers({"Content-Type: application/json"})
    @POST("/CloseAccount")
    Observable<BaseResponse<String>> logout();

}
