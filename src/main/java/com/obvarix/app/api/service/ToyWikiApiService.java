/*
 * Maps client methods onto endpoints under /public/app/ for home product lists and filters,
 * product-add forms and options, ads, sale history, company relations, buy listings, evaluations,
 * logs and replies. Retrofit implements the interface at runtime. Each returned Observable sends
 * its request only when subscribed, once per subscription, and delivers one decoded BaseResponse
 * or an error. Most methods post one JSON body. getCategoryList is a GET with no body, and
 * getMainCategoryList and getSaleCategoryList post without one. The interface holds no state, so
 * nothing here puts one call in order after another.
 */
package com.obvarix.app.api.service;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.detail.BusinessInfo;
import com.obvarix.app.model.entity.detail.EvaluateCountBean;
import com.obvarix.app.model.entity.detail.LinkDataBean;
import com.obvarix.app.model.entity.detail.ProductEvaluateDetailsBean;
import com.obvarix.app.model.entity.detail.ProductEvaluationRecordBean;
import com.obvarix.app.model.entity.detail.ProductGroupValue;
import com.obvarix.app.model.entity.detail.RequestBusinessBean;
import com.obvarix.app.model.entity.detail.RequestBuyBean;
import com.obvarix.app.model.entity.detail.RequestEvaluateBean;
import com.obvarix.app.model.entity.detail.RequestEvaluationBean;
import com.obvarix.app.model.entity.detail.RequestLogInfoBean;
import com.obvarix.app.model.entity.detail.RequestToyDetailBean;
import com.obvarix.app.model.entity.detail.ResponseEvaluateBean;
import com.obvarix.app.model.entity.index.MainCategoryBean;
import com.obvarix.app.model.entity.index.OptionBean;
import com.obvarix.app.model.entity.index.PageReplyParam;
import com.obvarix.app.model.entity.index.PatternDetailBean;
import com.obvarix.app.model.entity.index.RequestAdBean;
import com.obvarix.app.model.entity.index.RequestCategoryBean;
import com.obvarix.app.model.entity.index.RequestCreateFormBean;
import com.obvarix.app.model.entity.index.RequestSaleBean;
import com.obvarix.app.model.entity.index.ResponseCompanyToy;
import com.obvarix.app.model.entity.index.ResponsePattern;
import com.obvarix.app.model.entity.index.ResponseToy;
import com.obvarix.app.model.entity.index.SaleCategoryBean;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.mtm.ReplyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit checks each method when it is first invoked unless the builder validates eagerly. A
 * wrong annotation or an unsupported return type therefore fails at that call rather than at
 * startup.
 */
public interface ToyWikiApiService {

    /**
     * The three home and relation list calls take typed requests (ResponseToy, ResponseCompanyToy,
     * ResponsePattern) instead of JSONObject, so their request fields are fixed at compile time.
     */
    @POST("/public/app/home/productList")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<ToyBean>>> getProductList(@Body ResponseToy body);

    @POST("/public/app/relation/page")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<ToyBean>>> getCompanyProductList(@Body ResponseCompanyToy body);

    @POST("/public/app/home/filterList")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<PatternDetailBean>>> getFilterList(@Body ResponsePattern body);

    @POST("/public/app/home/productinfo")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<RequestToyDetailBean>> getProductInfo(@Body JSONObject jsonObject);

    /**
     * The only GET here takes no parameters and declares no Content-Type, so the request carries
     * nothing but the path.
     */
    @GET("/public/app/home/categoryInfo")
    Observable<BaseResponse<RequestCategoryBean>> getCategoryList();

    @Headers("Content-Type: application/json")
    @POST("/public/app/productAdd/categoryMainList")
    Observable<BaseResponse<List<MainCategoryBean>>> getMainCategoryList();

    /**
     * This call and createFormByProductId below both decode a RequestCreateFormBean, one from the
     * getOrCreateAddForm path and one from getOrCreateUpdateForm, so one form type is shared by
     * both paths.
     */
    @POST("/public/app/productAdd/getOrCreateAddForm")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<RequestCreateFormBean>> createFormByCategory(@Body JSONObject jsonObject);

    @POST("/public/app/productAdd/getOrCreateUpdateForm")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<RequestCreateFormBean>> createFormByProductId(@Body JSONObject jsonObject);

    @POST("/public/app/productAdd/productList")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<ToyBean>>> getBaseProductList(@Body JSONObject jsonObject);

    @POST("/public/app/productAdd/optionList")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<OptionBean>>> getOptionList(@Body JSONObject jsonObject);

    @POST("/public/app/ad/list")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<RequestAdBean>>> getAdData(@Body JSONObject jsonObject);

    @POST("/public/app/other/categoryMainList")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<SaleCategoryBean>>> getSaleCategoryList();

    @POST("/public/app/history/salelist")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<RequestSaleBean>>> getSaleList(@Body JSONObject jsonObject);

    /**
     * The payload is an untyped JSONObject, so callers pick its fields out by key.
     */
    @POST("/public/app/news/NewProduct/productToAdd")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<JSONObject>> getProductInfoToPublish(@Body JSONObject jsonObject);

    @POST("/public/app/relation/info")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<LinkDataBean>> getCompanyData(@Body JSONObject jsonObject);

    /**
     * The company like and favorite calls and the product like and wish calls below all decode an
     * Integer payload.
     */
    @POST("/public/app/relation/company_studio/like")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Integer>> doLikeCompany(@Body JSONObject jsonObject);

    @POST("/public/app/relation/company_studio/favorite")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Integer>> doWishCompany(@Body JSONObject jsonObject);

    @POST("/public/app/home/productLike")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Integer>> likeToy(@Body JSONObject jsonObject);

    @POST("/public/app/product/wish")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Integer>> wishToy(@Body JSONObject jsonObject);

    /**
     * The buy and evaluate list calls decode single wrapper beans (RequestBuyBean,
     * RequestBusinessBean, RequestEvaluateBean) rather than Lists, so paging data comes inside
     * those types.
     */
    @POST("/public/app/product/buy/page")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<RequestBuyBean>> getBuyPageList(@Body JSONObject jsonObject);

    @POST("/public/app/product/buy/alllist")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<RequestBusinessBean>> getAllBusinessList(@Body JSONObject jsonObject);

    @POST("/public/app/product/buy/add")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<BusinessInfo>> addBusiness(@Body JSONObject jsonObject);

    @POST("/public/app/product/evaluate/page")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<RequestEvaluateBean>> getEvaluateList(@Body JSONObject jsonObject);

    @POST("/public/app/product/evaluate/details")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<ProductEvaluateDetailsBean>> getEvaluateDetail(@Body JSONObject jsonObject);

    /**
     * This is the only evaluate call with a typed body. ResponseEvaluateBean's fields, as mapped
     * by the configured converter, become the keys the server receives.
     */
    @POST("/public/app/product/evaluate/add")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> addEvaluate(@Body ResponseEvaluateBean body);

    @POST("/public/app/product/evaluate/like")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Integer>> likeEvaluate(@Body JSONObject jsonObject);

    @POST("/public/app/product/evaluate/replay")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> replayEvaluate(@Body JSONObject jsonObject);

    @POST("/public/app/product/log/page")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<RequestLogInfoBean>> getLogPageList(@Body JSONObject jsonObject);

    @POST("/public/app/product/evaluateScore")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<EvaluateCountBean>> getEvaluateCountDetail(@Body JSONObject jsonObject);

    @POST("/public/app/product/evaluation/page")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<RequestEvaluationBean>> getEvaluationPageList(@Body JSONObject jsonObject);

    @POST("/public/app/product/evaluation/inner/info")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<ProductEvaluationRecordBean>> getEvaluationDetails(@Body JSONObject jsonObject);

    @POST("/public/app/product/evaluation/add")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> addEvaluation(@Body JSONObject jsonObject);

    @POST("/public/app/product/evaluation/fav")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Integer>> favEvaluation(@Body JSONObject jsonObject);

    @POST("/public/app/product/evaluation/like")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Integer>> likeEvaluation(@Body JSONObject jsonObject);

    @POST("/public/app/product/evaluation/addByInner")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> addEvaluationByInner(@Body JSONObject jsonObject);

    /**
     * submitForm decodes a Map<String,String> reply, while saveAddProductForm below decodes a
     * single String from the saveForm path.
     */
    @POST("/public/app/productAdd/submitForm")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Map<String,String>>> submitForm(@Body JSONObject jsonObject);

    @POST("/public/app/productAdd/saveForm")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> saveAddProductForm(@Body JSONObject jsonObject);

    @POST("/public/app/product/ProductionProgre/update")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<String>> updateToyProgress(@Body JSONObject jsonObject);

    /**
     * Posts to the bare /public/app/inform path and decodes a raw JSONObject, which callers read
     * by key.
     */
    @POST("/public/app/inform")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<JSONObject>> reportEvaluate(@Body JSONObject jsonObject);

    /**
     * Shares its path and its ResponsePageBean<ReplyBean> payload with
     * ToyMtmApiService.getReplyList, but sends a typed PageReplyParam instead of a JSONObject.
     */
    @POST("/public/app/replay/page")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<ResponsePageBean<ReplyBean>>> getReplyList(@Body PageReplyParam body);

    /**
     * Uses the same replay/like path and Integer payload as the likeReply declared in
     * ToyMtmApiService.
     */
    @POST("/public/app/replay/like")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<Integer>> likeReply(@Body JSONObject jsonObject);

    /**
     * Decodes a List of ProductGroupValue from the product/group path.
     */
    @POST("/public/app/product/group")
    @Headers("Content-Type: application/json")
    Observable<BaseResponse<List<ProductGroupValue>>> getProductGroupValue(@Body JSONObject jsonObject);

}
