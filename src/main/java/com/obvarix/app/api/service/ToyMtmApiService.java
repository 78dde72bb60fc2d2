/*
 * Maps client methods onto POST endpoints under /public/app/, covering the mtm, toyentity,
 * MtmGroup, Checkuuid, nfc, ToyOneLife, ToyOneLifeShow, CollectionGuide, RecordAlbum, replay and
 * topic path families. Retrofit builds the implementation at runtime. A returned RxJava Observable
 * sends nothing until it is subscribed, and each subscription sends its own request, delivering
 * one decoded BaseResponse or an error. With Retrofit's RxJava adapter and a plain BaseResponse
 * return type, a non-2xx HTTP status reaches subscribers through onError as an HttpException
 * rather than as a BaseResponse. Every method here posts exactly one body with a Content-Type:
 * application/json header, and the interface holds no state between calls.
 */
package com.obvarix.app.api.service;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.ManualSeriesBean;
import com.obvarix.app.model.entity.NeedPayBean;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.EntityInfoBean;
import com.obvarix.app.model.entity.mtm.EntityInfoExBean;
import com.obvarix.app.model.entity.mtm.GroupBean;
import com.obvarix.app.model.entity.mtm.ManualInfoBean;
import com.obvarix.app.model.entity.mtm.MtmGroupBean;
import com.obvarix.app.model.entity.mtm.NfcLabelBean;
import com.obvarix.app.model.entity.mtm.RecordAlbumBean;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.model.entity.mtm.RequestToyEntityPattern;
import com.obvarix.app.model.entity.mtm.ResponseMtmPattern;
import com.obvarix.app.model.entity.mtm.TopicBean;
import com.obvarix.app.model.entity.mtm.ToyLifeHistoryBean;
import com.obvarix.app.model.entity.mtm.ToyLifeInfoBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.model.entity.myself.LaunchVerifyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit's proxy reads only the annotations and return types. A newly added method needs an HTTP
 * annotation and a return type the configured call adapter supports, and unless the builder
 * validates eagerly, a bad declaration fails only when that method is first called.
 */
public interface ToyMtmApiService {

    /**
     * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * discards any path segment the base URL carries. The typed ResponseMtmPattern body fixes the
     * request fields at compile time, unlike the JSONObject bodies below.
     */
    @Headers("Content-Type: application/json")
    @POST("/public/app/mtm/page")
    Observable<BaseResponse<List<ToyMtmBean>>> getToyMtmList(@Body ResponseMtmPattern body);

    @POST("/public/app/Checkuuid/bindinfobyinner")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<ToyMtmBean>> getLabelInfo(@Body JSONObject jsonObject);

    /**
     * Decodes the same ToyMtmBean payload as getLabelInfo, but from the bindinfo path instead of
     * bindinfobyinner, so callers of either get the same shape back.
     */
    @POST("/public/app/Checkuuid/bindinfo")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<ToyMtmBean>> getLabelInfoFromHtml(@Body JSONObject jsonObject);

    /**
     * The payload is a single LaunchVerifyBean, not a List. getProductMtmListByMtmId below decodes
     * into the same type from the updateform path.
     */
    @POST("/public/app/mtm/form")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<LaunchVerifyBean>> getProductMtmList(@Body JSONObject jsonObject);

    @POST("/public/app/mtm/updateform")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<LaunchVerifyBean>> getProductMtmListByMtmId(@Body JSONObject jsonObject);

    /**
     * Both this atsearch call and getUserListByNickname on the toyentity/userlist path decode a
     * List of UserBean.
     */
    @POST("/public/app/users/atsearch")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<UserBean>>> getUserList(@Body JSONObject jsonObject);

    /**
     * The body is a Map<String,String>, so every submitted value must already be a string. The
     * reply payload is a string-to-string map too, the same shape that remove() at the end
     * decodes.
     */
    @POST("/public/app/mtm/submitform")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Map<String,String>>> submitMtmForm(@Body Map<String,String> map);

    @POST("/public/app/mtm/needPayPage")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<NeedPayBean>>> getNeedPayList(@Body JSONObject jsonObject);

    /**
     * Takes a typed request object like getToyMtmList does. The addpart, removepart, update and
     * transfer calls below each reply with BaseResponse<String>, and the content of that string
     * comes only from the server.
     */
    @POST("/public/app/toyentity/page")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<EntityInfoBean>>> getToyEntityList(@Body RequestToyEntityPattern body);

    @POST("/public/app/toyentity/canaddpart")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<EntityInfoBean>>> getToyEntityPartList(@Body JSONObject jsonObject);

    @POST("/public/app/toyentity/info")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<EntityInfoBean>> getToyEntityInfo(@Body JSONObject jsonObject);

    @POST("/public/app/toyentity/addpart")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> addToyEntityPart(@Body JSONObject jsonObject);

    @POST("/public/app/toyentity/removepart")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> removeToyEntityPart(@Body JSONObject jsonObject);

    @POST("/public/app/toyentity/update")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> updateToyEntityInfo(@Body JSONObject jsonObject);

    @POST("/public/app/toyentity/transfer")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> transferToyEntityToUser(@Body JSONObject jsonObject);

    /**
     * The MtmGroup calls share one path prefix but decode different payloads. addMtmGroup returns
     * a GroupBean, updateMtmGroup returns a Boolean, and remove, addByList, mtmitem/remove and
     * sortset return a String, so result handling has to be written per call.
     */
    @POST("/public/app/MtmGroup/list")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<GroupBean>>> getMtmGroupList(@Body JSONObject jsonObject);

    @POST("/public/app/MtmGroup/add")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<GroupBean>> addMtmGroup(@Body JSONObject jsonObject);

    @POST("/public/app/MtmGroup/remove")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> removeMtmGroup(@Body JSONObject jsonObject);

    @POST("/public/app/MtmGroup/update")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Boolean>> updateMtmGroup(@Body JSONObject jsonObject);

    /**
     * Decodes ToyMtmBean items from mtmitem/addlist, while getMtmSubGroupList on mtmitem/group
     * decodes MtmGroupBean items.
     */
    @POST("/public/app/MtmGroup/mtmitem/addlist")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<ToyMtmBean>>> getMtmSubGroupItemList(@Body JSONObject jsonObject);

    @POST("/public/app/MtmGroup/mtmitem/group")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<MtmGroupBean>>> getMtmSubGroupList(@Body JSONObject jsonObject);

    @POST("/public/app/MtmGroup/mtmitem/addByList")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> addMtmGroupItemList(@Body JSONObject jsonObject);

    @POST("/public/app/MtmGroup/mtmitem/remove")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> removeMtmGroupItem(@Body JSONObject jsonObject);

    @POST("/public/app/MtmGroup/sortset")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> setMtmGroupSort(@Body JSONObject jsonObject);

    @POST("/public/app/toyentity/userlist")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<UserBean>>> getUserListByNickname(@Body JSONObject jsonObject);

    @POST("/public/app/CollectionGuide/page")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<ManualInfoBean>>> getManualList(@Body JSONObject jsonObject);

    @POST("/public/app/CollectionGuide/pageinfo")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<ManualSeriesBean>>> getManualDetailsList(@Body JSONObject jsonObject);

    /**
     * The payload is an untyped JSONObject, so callers read its fields by key, and a field renamed
     * on the server shows up only at runtime.
     */
    @POST("/public/app/nfc/bind")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<JSONObject>> bindEntity(@Body JSONObject jsonObject);

    @POST("/public/app/nfc/unbind")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> unbindEntity(@Body JSONObject jsonObject);

    @POST("/public/app/ToyOneLifeShow/page")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<ToyLifeShowBean>>> getToyLifeShowList(@Body JSONObject jsonObject);

    @POST("/public/app/Checkuuid/list")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<NfcLabelBean>>> getNfcLabelList(@Body JSONObject jsonObject);

    @POST("/public/app/ToyOneLifeShow/delete")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> deleteToyLifeShow(@Body JSONObject jsonObject);

    /**
     * Decodes an Integer payload. likeToyLife, favoriteToyLife and likeReply below decode the same
     * type.
     */
    @POST("/public/app/ToyOneLifeShow/like")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Integer>> likeToyLifeShow(@Body JSONObject jsonObject);

    @POST("/public/app/ToyOneLife/page")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<ToyLifeInfoBean>>> getToyLifeList(@Body JSONObject jsonObject);

    /**
     * Decodes a single EntityInfoExBean from the showinfoEx path, while getToyEntityInfo decodes
     * the plainer EntityInfoBean.
     */
    @POST("/public/app/nfc/showinfoEx")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<EntityInfoExBean>> showNfcAuthenticationInfo(@Body JSONObject jsonObject);

    @POST("/public/app/RecordAlbum/list")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<RecordAlbumBean>>> getRecordAlbumList(@Body JSONObject jsonObject);

    @POST("/public/app/ToyOneLife/info")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<ToyLifeInfoBean>> getToyLifeInfo(@Body JSONObject jsonObject);

    @POST("/public/app/ToyOneLife/pastHistoryByEntityid")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<ToyLifeHistoryBean>>> getToyLifeHistory(@Body JSONObject jsonObject);

    @POST("/public/app/ToyOneLifeShow/add")
    @Headers("Content-Type: application/json" )
    Observable<BaseResponse<ToyLifeShowBean>> addToyLifeShow(@Body JSONObject jsonObject);

    @POST("/public/app/Checkuuid/bind")
    @Headers("Content-Type: application/json" )
    Observable<BaseResponse<String>> bindNfcLabel(@Body JSONObject jsonObject);

    @POST("/public/app/Checkuuid/unbind")
    @Headers("Content-Type: application/json" )
    Observable<BaseResponse<String>> unbindNfcLabel(@Body JSONObject jsonObject);

    @POST("/public/app/ToyOneLife/like")
    @Headers("Content-Type: application/json" )
    Observable<BaseResponse<Integer>> likeToyLife(@Body JSONObject jsonObject);

    @POST("/public/app/ToyOneLife/favorite")
    @Headers("Content-Type: application/json" )
    Observable<BaseResponse<Integer>> favoriteToyLife(@Body JSONObject jsonObject);

    @POST("/public/app/ToyOneLife/mute")
    @Headers("Content-Type: application/json" )
    Observable<BaseResponse<String>> muteToyLife(@Body JSONObject jsonObject);

    @POST("/public/app/ToyOneLife/disable")
    @Headers("Content-Type: application/json" )
    Observable<BaseResponse<String>> disableToyLife(@Body JSONObject jsonObject);

    @POST("/public/app/ToyOneLife/needprivate")
    @Headers("Content-Type: application/json" )
    Observable<BaseResponse<String>> privateToyLife(@Body JSONObject jsonObject);

    @POST("/public/app/ToyOneLife/top")
    @Headers("Content-Type: application/json" )
    Observable<BaseResponse<String>> topToyLife(@Body JSONObject jsonObject);

    @POST("/public/app/CollectionGuide/top")
    @Headers("Content-Type: application/json" )
    Observable<BaseResponse<String>> topManual(@Body JSONObject jsonObject);

    @POST("/public/app/RecordAlbum/add")
    @Headers("Content-Type: application/json" )
    Observable<BaseResponse<String>> addRecordAlbum(@Body JSONObject jsonObject);

    @POST("/public/app/RecordAlbum/remove")
    @Headers("Content-Type: application/json" )
    Observable<BaseResponse<String>> removeRecordAlbum(@Body JSONObject jsonObject);

    @POST("/public/app/ToyOneLife/entityidToOneLeftId")
    @Headers("Content-Type: application/json" )
    Observable<BaseResponse<String>> entityIdToLifeId(@Body JSONObject jsonObject);

    @POST("/public/app/replay/add")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<ReplyBean>> addReply(@Body JSONObject jsonObject);

    /**
     * Wraps the replies in ResponsePageBean, while getReply2List on the pageByReply path decodes a
     * bare List. ToyWikiApiService declares the same page path with a PageReplyParam body, so both
     * request shapes must carry the keys that endpoint reads.
     */
    @POST("/public/app/replay/page")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<ResponsePageBean<ReplyBean>>> getReplyList(@Body JSONObject jsonObject);

    @POST("/public/app/replay/pageByReply")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<ReplyBean>>> getReply2List(@Body JSONObject jsonObject);

    @POST("/public/app/replay/like")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Integer>> likeReply(@Body JSONObject jsonObject);

    /**
     * Decodes a Boolean payload from the mtm/exist path.
     */
    @POST("/public/app/mtm/exist")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Boolean>> toyIsMtmExit(@Body JSONObject jsonObject);

    @POST("/public/app/topic/page")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<ResponsePageBean<TopicBean>>> getTopicList(@Body JSONObject jsonObject);

    /**
     * Report rows and the Integer from reportCount are fetched by two separate requests. Nothing
     * here ties the two responses to the same moment or the same filter.
     */
    @POST("/public/app/mtm/report")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<ToyMtmBean>>> getToyStatisticsReport(@Body JSONObject jsonObject);

    @POST("/public/app/mtm/reportCount")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Integer>> getToyStatisticsReportCount(@Body JSONObject jsonObject);

    /**
     * Decodes a Map<String,String> payload, the same response shape as submitMtmForm.
     */
    @POST("/public/app/mtm/remove")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Map<String,String>>> remove(@Body JSONObject jsonObject);

}
