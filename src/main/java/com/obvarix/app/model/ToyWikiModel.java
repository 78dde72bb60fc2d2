/*
 * Fetches the toy wiki home data (categories, filter patterns, product lists and ad entries) from
 * the wiki API service and reports each to one OnToyWikiModelListener. Every request subscribes on
 * the IO scheduler and observes on the Android main thread, so listener callbacks run on the UI
 * thread. The listener field is checked only when each reply arrives, and no request checks the
 * response code. The requests are independent and can be issued in any order; because each runs
 * separately, their replies need not come back in the order they were sent.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.CategoryBean;
import com.obvarix.app.model.entity.index.PatternDetailBean;
import com.obvarix.app.model.entity.index.RequestAdBean;
import com.obvarix.app.model.entity.index.RequestCategoryBean;
import com.obvarix.app.model.entity.index.ResponsePattern;
import com.obvarix.app.model.entity.index.ResponseToy;
import com.obvarix.app.model.entity.index.ToyBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ToyWikiModel {

    private OnToyWikiModelListener onToyWikiModelListener;

    public void setOnToyWikiModelListener(OnToyWikiModelListener onToyWikiModelListener) {
        this.onToyWikiModelListener = onToyWikiModelListener;
    }

    /**
     * Unwraps the RequestCategoryBean body with getCategorys(), so the listener receives only the
     * list. A reply with null data throws inside onSuccess before any callback is made.
     */
    public void initCategoryList() {
        RetrofitHelper.getToyWikiApiService()
                .getCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestCategoryBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestCategoryBean> baseResponse) {
                        if (onToyWikiModelListener != null) {
                            onToyWikiModelListener.onGetCategoryList(baseResponse.getData().getCategorys());
                        }
                    }
                });
    }

    /**
     * Posts the ResponsePattern as the request body and forwards the PatternDetailBean list to
     * onGetFilterList.
     */
    public void getFilterList(ResponsePattern responsePattern) {
        RetrofitHelper.getToyWikiApiService()
                .getFilterList(responsePattern)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<PatternDetailBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<PatternDetailBean>> baseResponse) {
                        if (onToyWikiModelListener != null) {
                            onToyWikiModelListener.onGetFilterList(baseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Posts responseToy as the body; the returned ToyBean list goes to onToyProductList as
     * received.
     */
    public void getToyProductList(Activity activity, ResponseToy responseToy) {
        RetrofitHelper.getToyWikiApiService()
                .getProductList(responseToy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ToyBean>> baseResponse) {
                        if (onToyWikiModelListener != null) {
                            onToyWikiModelListener.onToyProductList(baseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Sends dataObject to getAdData and forwards the RequestAdBean list to onGetAdData.
     */
    public void getAdData(Activity activity, JSONObject dataObject) {
        RetrofitHelper.getToyWikiApiService()
                .getAdData(dataObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<RequestAdBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RequestAdBean>> baseResponse) {
                        if (onToyWikiModelListener != null) {
                            onToyWikiModelListener.onGetAdData(baseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Callbacks for the four requests above, all invoked on the main thread.
     */
    public interface OnToyWikiModelListener {
        void onToyProductList(List<ToyBean> toyProductList);

        void onGetFilterList(List<PatternDetailBean> filterList);

        void onGetCategoryList(List<CategoryBean> categoryList);

        void onGetAdData(List<RequestAdBean> data);
    }

}
