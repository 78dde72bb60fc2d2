/*
 * Requests the base product list from the toy wiki API service with a body the caller builds, and
 * passes the resulting ToyBean list to one SelectProductListener.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.ToyBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectBaseModel {

    private SelectProductListener selectProductListener;

    public void setSelectProductListener(SelectProductListener selectProductListener) {
        this.selectProductListener = selectProductListener;
    }

    public interface SelectProductListener{
        void onProductList(List<ToyBean> product);
    }

    /**
     * Adds no fields of its own, so paging and filters must already be in jsonObject. The request
     * runs on the io scheduler, and the listener is called on the Android main thread after a null
     * check.
     */
    public void requestSelectProductList(JSONObject jsonObject) {
        RetrofitHelper.getToyWikiApiService()
                .getBaseProductList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyBean>>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<ToyBean>> listBaseResponse) {
                        if (selectProductListener != null){
                            selectProductListener.onProductList(listBaseResponse.getData());
                        }
                    }
                });
    }

}
