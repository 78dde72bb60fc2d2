/*
 * Retrofit endpoints for the profile area: counters, statistics, fans and follows, published
 * content, favorites, footprints, notifications, transactions, product additions and their
 * approval, blacklist and privacy settings. Most methods post a caller-built JSONObject.
 * saveUserInfo sends a UserBean and the two verify lists send a ResponseLaunchVerifyBean, which
 * the Retrofit converter serializes to JSON. Methods with no parameter post an empty body. Each
 * returns a cold Observable of BaseResponse, so nothing is sent until it is subscribed.
 */
package com.obvarix.app.api.service;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.detail.ProductEvaluateRecordBean;
import com.obvarix.app.model.entity.detail.ProductEvaluationRecordBean;
import com.obvarix.app.model.entity.index.OptionBean;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.myself.FavoriteBean;
import com.obvarix.app.model.entity.myself.MessageBean;
import com.obvarix.app.model.entity.myself.MySelfCounterBean;
import com.obvarix.app.model.entity.myself.MyselfFollowedCompanyBean;
import com.obvarix.app.model.entity.myself.MyselfFootprintBean;
import com.obvarix.app.model.entity.myself.RequestLaunchVerifyBean;
import com.obvarix.app.model.entity.myself.RequestUserBean;
import com.obvarix.app.model.entity.myself.RequestUserStatisticsBean;
import com.obvarix.app.model.entity.myself.ResponseLaunchVerifyBean;
import com.obvarix.app.model.entity.myself.TransactionBean;
import com.obvarix.app.model.entity.myself.UserPrivacySettingsBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * @Description: api服务
 */
public interface MyselfApiService {

    /**
     * Takes no body, unlike getUserCounterMsg, which posts a JSONObject and decodes the same
     * MySelfCounterBean.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mine/count")
    Observable<BaseResponse<MySelfCounterBean>> getMyselfCounterMsg();


    /**
     * Serializes the whole UserBean as the JSON body, and the reply is typed as a UserBean too.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/api/account/update")
    Observable<BaseResponse<UserBean>> saveUserInfo(@Body UserBean userBean);


    /**
     * Has the same result type as getOtherUserStatics; the two declarations differ only in path
     * and in what the caller puts in the body.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mtm/mtminfo")
    Observable<BaseResponse<RequestUserStatisticsBean>> getUserStatics(@Body JSONObject body);


    /**
     * Fans and followed users both decode to a single RequestUserBean, not a list, unlike most
     * page calls here.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/users/fans/page")
    Observable<BaseResponse<RequestUserBean>> getFansList(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/users/follwer/page")
    Observable<BaseResponse<RequestUserBean>> getFollowedUserList(@Body JSONObject body);


    /**
     * The follow reply is a Boolean, the only Boolean payload in this interface.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/users/follow")
    Observable<BaseResponse<Boolean>> followUser(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mtm/queryMtminfo")
    Observable<BaseResponse<RequestUserStatisticsBean>> getOtherUserStatics(@Body JSONObject body);


    /**
     * Evaluation and evaluate are separate paths with separate record types:
     * ProductEvaluationRecordBean and ProductEvaluateRecordBean.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mine/Evaluation")
    Observable<BaseResponse<List<ProductEvaluationRecordBean>>> getPublishEvaluationList(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mine/evaluate")
    Observable<BaseResponse<List<ProductEvaluateRecordBean>>> getPublishEvaluateList(@Body JSONObject body);


    /**
     * Published shows reuse ToyLifeShowBean, the type the show service's list calls return.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mine/show")
    Observable<BaseResponse<List<ToyLifeShowBean>>> getPublishShowList(@Body JSONObject body);


    /**
     * Published Making and NewProduct lists reuse InformationBean from the news service.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mine/Making")
    Observable<BaseResponse<List<InformationBean>>> getPublishMakingList(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mine/NewProduct")
    Observable<BaseResponse<List<InformationBean>>> getPublishNewProductList(@Body JSONObject body);


    /**
     * Followed products come back as ToyBean, the same type searchProductInfo returns for one
     * product.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mine/productpage")
    Observable<BaseResponse<List<ToyBean>>> getFollowedProducts(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mine/companypage")
    Observable<BaseResponse<List<MyselfFollowedCompanyBean>>> getFollowedCompanyList(@Body JSONObject body);


    /**
     * Favorites decode into FavoriteBean. favoriteCompany, by contrast, posts to a relation path
     * and gets a String reply.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mine/favorite")
    Observable<BaseResponse<List<FavoriteBean>>> getMyFavoriteList(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/relation/company_studio/favorite")
    Observable<BaseResponse<String>> favoriteCompany(@Body JSONObject body);


    /**
     * Own footprints use history/list; getUserFootprintList uses history/queryList with the same
     * MyselfFootprintBean type.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/history/list")
    Observable<BaseResponse<List<MyselfFootprintBean>>> getFootprintList(@Body JSONObject body);


    /**
     * Returns the total notification count as a single Integer and posts an empty body.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/notification/count/all")
    Observable<BaseResponse<Integer>> getAllNotificationCount();


    /**
     * The detailed count reply stays an untyped JSONObject, so callers read values by key.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/notification/count_details")
    Observable<BaseResponse<JSONObject>> getEvelyNotificationCount();


    /**
     * The like, reply and system-message lists share MessageBean and differ only in the last path
     * segment.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/notification/list/like")
    Observable<BaseResponse<List<MessageBean>>> getMessageLikeList(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/notification/list/replay")
    Observable<BaseResponse<List<MessageBean>>> getMessageCommentList(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/notification/list/sysmsg")
    Observable<BaseResponse<List<MessageBean>>> getMessageSystemList(@Body JSONObject body);


    /**
     * Own transactions decode into TransactionBean; doDisable below acts under the same buy path
     * prefix.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/buy/selflist")
    Observable<BaseResponse<List<TransactionBean>>> getTransactionList(@Body JSONObject body);


    /**
     * The option lookup and the product lookup both sit under productAdd: one returns an
     * OptionBean, the other a single ToyBean.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/productAdd/optionInfo")
    Observable<BaseResponse<OptionBean>> searchOption(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/productAdd/productInfo")
    Observable<BaseResponse<ToyBean>> searchProductInfo(@Body JSONObject body);


    /**
     * Add and remove share the Blacklist prefix and reply with a String; getBlackList takes no
     * body and returns UserBean entries.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/Blacklist/add")
    Observable<BaseResponse<String>> addBlack(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/Blacklist/remove")
    Observable<BaseResponse<String>> removeBlack(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/Blacklist/list")
    Observable<BaseResponse<List<UserBean>>> getBlackList();


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/buy/diable")
    Observable<BaseResponse<String>> doDisable(@Body JSONObject body);


    /**
     * The body is serialized from a ResponseLaunchVerifyBean and the reply decodes into a
     * RequestLaunchVerifyBean; getOtherVerifyList uses the same pair on the list path.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/productAdd/approval/self")
    Observable<BaseResponse<RequestLaunchVerifyBean>> getVerifyList(@Body ResponseLaunchVerifyBean params);


    /**
     * The approval action posts a plain JSONObject, not the bean used by the two verify lists.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/productAdd/approval/doaction")
    Observable<BaseResponse<String>> approval(@Body JSONObject params);


    /**
     * Privacy settings are read through queryUserprivacysetting and written through
     * saveUserprivacysetting; both reply with a UserPrivacySettingsBean.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mine/queryUserprivacysetting")
    Observable<BaseResponse<UserPrivacySettingsBean>> getUserPrivacySettings(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/productAdd/approval/list")
    Observable<BaseResponse<RequestLaunchVerifyBean>> getOtherVerifyList(@Body ResponseLaunchVerifyBean params);


    /**
     * These query-prefixed paths mirror history/list, companypage, productpage and count above
     * with the same result types, but each of them takes a body.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/history/queryList")
    Observable<BaseResponse<List<MyselfFootprintBean>>> getUserFootprintList(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mine/queryCompanypage")
    Observable<BaseResponse<List<MyselfFollowedCompanyBean>>> getUserFollowedCompanyList(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mine/queryProductpage")
    Observable<BaseResponse<List<ToyBean>>> getUserFollowedProducts(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mine/queryCount")
    Observable<BaseResponse<MySelfCounterBean>> getUserCounterMsg(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/mine/saveUserprivacysetting")
    Observable<BaseResponse<UserPrivacySettingsBean>> saveUserPrivacySettings(@Body JSONObject body);


    /**
     * batchMarkAsRead and MarkAsRead both reply with a String; which notifications are marked is
     * decided by the body the caller builds.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/notification/batchMarkAsRead")
    Observable<BaseResponse<String>> clearMessage(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/notification/MarkAsRead")
    Observable<BaseResponse<String>> readMessage(@Body JSONObject body);
}
