/*
 * Loads a toy product list from the toy wiki API service, using a ResponseToy object as the
 * request body, and passes the ToyBean list to one OnSelectProductListener.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.ResponseToy;
import com.obvarix.app.model.entity.index.ToyBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectProductDialogModel {

    private OnSelectProductListener onSelectProductListener;

    public OnSelectProductListener getOnSelectProductListener() {
        return onSelectProductListener;
    }

    public void setOnSelectProductListener(OnSelectProductListener onSelectProductListener) {
        this.onSelectProductListener = onSelectProductListener;
    }

    public interface OnSelectProductListener{
        void onToyProductList(List<ToyBean> products);
    }

    /**
     * 获取玩具列表
     */
    public void getToyProductList(Activity activity, ResponseToy jsonObject){
        // The ResponseToy is sent as is, so all filters and paging live in it. Subscription
        // happens on the io scheduler and the callback runs on the Android main thread, where a
        // null listener simply drops the data.
        RetrofitHelper.getToyWikiApiService()
                .getProductList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyBean>>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<ToyBean>> listBaseResponse) {
                        if (onSelectProductListener != null){
                            onSelectProductListener.onToyProductList(listBaseResponse.getData());
                        }
                    }
                });
    }

}
