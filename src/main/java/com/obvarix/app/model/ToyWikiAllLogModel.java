/*
 * Loads sale categories and sale log entries from the wiki API service for one
 * OnSaleLogModelListener. Both requests run on the IO scheduler and deliver on the main thread.
 * Both forward the response data without checking the response code, and replies that arrive while
 * no listener is set are dropped.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.RequestSaleBean;
import com.obvarix.app.model.entity.index.SaleCategoryBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ToyWikiAllLogModel {

    private OnSaleLogModelListener onSaleLogModelListener;

    public void setOnSaleLogModelListener(OnSaleLogModelListener onSaleLogModelListener) {
        this.onSaleLogModelListener = onSaleLogModelListener;
    }

    public interface OnSaleLogModelListener{
        void onCategoryList(List<SaleCategoryBean> data);

        void onSaleLogList(List<RequestSaleBean> data);
    }

    /**
     * Starts the category request itself and takes no arguments; its result comes back through
     * onCategoryList.
     */
    public void onSaleCategoryList(){
        RetrofitHelper.getToyWikiApiService()
                .getSaleCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<SaleCategoryBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<SaleCategoryBean>> baseResponse) {
                        if (onSaleLogModelListener != null) {
                            onSaleLogModelListener.onCategoryList(baseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Sends the caller's dataObject unchanged to getSaleList and forwards the returned entries to
     * onSaleLogList. Any filtering must already be in dataObject, since nothing is added here.
     */
    public void onSaleLogList(JSONObject dataObject){
        RetrofitHelper.getToyWikiApiService()
                .getSaleList(dataObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<RequestSaleBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RequestSaleBean>> baseResponse) {
                        if (onSaleLogModelListener != null) {
                            onSaleLogModelListener.onSaleLogList(baseResponse.getData());
                        }
                    }
                });
    }

}
