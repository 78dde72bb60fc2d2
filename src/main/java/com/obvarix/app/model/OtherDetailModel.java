/*
 * Loads a company's detail record and its product list from the toy wiki API. The detail call
 * wraps its request with a progress bar bound to the Activity held in the activity field. If that
 * call returns no data, it shows the server message as a toast instead of notifying the listener.
 * The product list call has no progress bar and forwards whatever data it receives, and both calls
 * deliver on the main thread to the single OnCompanyDetailListener.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.detail.LinkDataBean;
import com.obvarix.app.model.entity.index.ResponseCompanyToy;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OtherDetailModel {

    /**
     * Read only by getCompanyDetail for its progress bar, so setActivity has to be called before
     * that request for the bar to get an Activity.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private OnCompanyDetailListener onCompanyDetailListener;

    public void setOnCompanyDetailListener(OnCompanyDetailListener onCompanyDetailListener) {
        this.onCompanyDetailListener = onCompanyDetailListener;
    }

    public interface OnCompanyDetailListener {
        void onCompanyDetail(LinkDataBean data);

        void onToyProductList(List<ToyBean> toyBeans);
    }

    /**
     * Null data is the one case routed to a toast. A non-null body reaches onCompanyDetail
     * regardless of the response code.
     */
    public void getCompanyDetail(JSONObject jsonObject) {
        RetrofitHelper.getToyWikiApiService().getCompanyData(jsonObject)
                .subscribeOn(Schedulers.io())
                .compose(ProgressUtils.applyProgressBar(activity))
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new DefaultObserver<BaseResponse<LinkDataBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<LinkDataBean> response) {
                        if (response.getData() != null) {
                            if (onCompanyDetailListener != null) {
                                onCompanyDetailListener.onCompanyDetail(response.getData());
                            }
                        } else {
                            GT.toast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * The request object is sent as the body unchanged, and the list goes to onToyProductList
     * without any null or code check.
     */
    public void getToyProductList(Activity activity, ResponseCompanyToy responseCompanyToy) {
        RetrofitHelper.getToyWikiApiService().getCompanyProductList(responseCompanyToy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ToyBean>> response) {
                        if (onCompanyDetailListener != null) {
                            onCompanyDetailListener.onToyProductList(response.getData());
                        }
                    }
                });
    }
}
