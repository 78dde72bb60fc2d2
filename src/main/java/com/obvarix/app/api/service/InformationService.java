/*
 * Retrofit declarations for the news area. Four sections (Making, Interview, PhysicalStore,
 * NewProduct) each expose page, details, fav, like and topShared paths, and only Making and
 * NewProduct also have add. Exhibition, search, main-type, company and topic lookups follow. Every
 * method posts either a caller-built JSONObject or no body at all, and returns an Observable of
 * BaseResponse that issues the request only when subscribed. Each path starts with a slash, so
 * Retrofit resolves it against the host of the base URL and drops any path the base URL carries.
 */
package com.obvarix.app.api.service;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.KeyValue;
import com.obvarix.app.model.entity.information.ExhibitionBean;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.model.entity.information.InformationDetailsBean;
import com.obvarix.app.model.entity.information.InformationSearchBean;
import com.obvarix.app.model.entity.mtm.CompanyBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * @Description: api服务
 */
public interface InformationService {

    /**
     * All four page calls take the same kind of body and decode into a list of InformationBean, so
     * the section is chosen only by the path.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/Making/page")
    Observable<BaseResponse<List<InformationBean>>> getMakingList(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/Making/details")
    Observable<BaseResponse<InformationDetailsBean>> getMakingDetails(@Body JSONObject body);


    /**
     * Fav and like decode their payload as an Integer, while share and add decode a String. If the
     * server changes a reply type on one of these paths, the matching generic here must change
     * too.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/Making/fav")
    Observable<BaseResponse<Integer>> favMaking(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/Making/like")
    Observable<BaseResponse<Integer>> likeMaking(@Body JSONObject body);


    /**
     * In the news sections the share path is spelled topShared. Retrofit sends path strings
     * exactly as written.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/Making/topShared")
    Observable<BaseResponse<String>> shareMaking(@Body JSONObject body);


    /**
     * Only Making and NewProduct declare an add call; Interview and PhysicalStore have none here.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/Making/add")
    Observable<BaseResponse<String>> addMaking(@Body JSONObject body);


    /**
     * The Interview set repeats the Making paths and result types, except for add.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/Interview/page")
    Observable<BaseResponse<List<InformationBean>>> getInterviewList(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/Interview/details")
    Observable<BaseResponse<InformationDetailsBean>> getInterviewDetails(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/Interview/fav")
    Observable<BaseResponse<Integer>> favInterview(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/Interview/like")
    Observable<BaseResponse<Integer>> likeInterview(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/Interview/topShared")
    Observable<BaseResponse<String>> shareInterview(@Body JSONObject body);


    /**
     * The PhysicalStore set has the same five paths and result types as Interview.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/PhysicalStore/page")
    Observable<BaseResponse<List<InformationBean>>> getPhysicalStoreList(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/PhysicalStore/details")
    Observable<BaseResponse<InformationDetailsBean>> getPhysicalStoreDetails(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/PhysicalStore/fav")
    Observable<BaseResponse<Integer>> favPhysicalStore(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/PhysicalStore/like")
    Observable<BaseResponse<Integer>> likePhysicalStore(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/PhysicalStore/topShared")
    Observable<BaseResponse<String>> sharePhysicalStore(@Body JSONObject body);


    /**
     * NewProduct has the full set, including add, with the same types as Making.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/NewProduct/page")
    Observable<BaseResponse<List<InformationBean>>> getNewProductList(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/NewProduct/details")
    Observable<BaseResponse<InformationDetailsBean>> getNewProductDetails(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/NewProduct/fav")
    Observable<BaseResponse<Integer>> favNewProduct(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/NewProduct/like")
    Observable<BaseResponse<Integer>> likeNewProduct(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/NewProduct/topShared")
    Observable<BaseResponse<String>> shareNewProduct(@Body JSONObject body);


    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/NewProduct/add")
    Observable<BaseResponse<String>> addNewProduct(@Body JSONObject body);


    /**
     * The exhibition list decodes into ExhibitionBean rather than InformationBean, unlike the four
     * section lists above.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/Exhibition/page")
    Observable<BaseResponse<List<ExhibitionBean>>> getExhibitionList(@Body JSONObject body);


    /**
     * Posts the caller's body to the page-views path; the reply is typed as Integer.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/Exhibition/pageviewsAdd")
    Observable<BaseResponse<Integer>> addExhibitionPageviews(@Body JSONObject body);


    /**
     * Has no body parameter, so Retrofit posts an empty body with the JSON content-type header;
     * the reply decodes as a list of Integer.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/Exhibition/yearlist")
    Observable<BaseResponse<List<Integer>>> getYearList();


    /**
     * Search results use InformationSearchBean, the same type returned by the topic lookup at the
     * end of this interface.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/api/search")
    Observable<BaseResponse<List<InformationSearchBean>>> searchInformationList(@Body JSONObject body);


    /**
     * Main types come back as a list of KeyValue pairs.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/api/miantypes")
    Observable<BaseResponse<List<KeyValue>>> getMainTypes(@Body JSONObject body);


    /**
     * Like the year list, this call takes no body argument and posts an empty one.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/news/api/companys")
    Observable<BaseResponse<List<CompanyBean>>> getCompanyList();


    /**
     * This path sits under topic rather than news, yet its results share the InformationSearchBean
     * type with search.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/public/app/topic/relationNewsPage")
    Observable<BaseResponse<List<InformationSearchBean>>> getInformationListByTopicId(@Body JSONObject body);
}
