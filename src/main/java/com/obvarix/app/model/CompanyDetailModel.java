/*
 * Loads a company's detail record and its product list from the wiki API service, and sends like
 * and wish toggles, reporting each result to one OnCompanyDetailListener. Every call runs on the
 * io scheduler and calls back on the main thread, so listener methods may touch views. The like
 * and wish requests wrap the call in a progress bar bound to the activity field, so setActivity
 * should be called before doLikeCompany or doWishCompany. If the listener is null when a response
 * arrives, the result is discarded.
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

public class CompanyDetailModel {
    private OnCompanyDetailListener onCompanyDetailListener;
    /**
     * Host for the progress bar shown during like and wish requests; only doLikeCompany and
     * doWishCompany read it.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOnCompanyDetailListener(OnCompanyDetailListener onCompanyDetailListener) {
        this.onCompanyDetailListener = onCompanyDetailListener;
    }

    public interface OnCompanyDetailListener {
        void onCompanyDetail(LinkDataBean linkDataBean);

        void onToyProductList(List<ToyBean> toyBeans);

        void onLiked(Integer integer);

        void onWished(Integer integer);
    }

    /**
     * Only this request checks the payload: non-null data goes to onCompanyDetail, while null data
     * shows the response message as a toast and the listener is not called.
     */
    public void getCompanyDetail(JSONObject jsonObject) {
        RetrofitHelper.getToyWikiApiService().getCompanyData(jsonObject)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<LinkDataBean>>() {
            @Override
            public void onSuccess(BaseResponse<LinkDataBean> baseResponse) {
                if (baseResponse.getData() != null) {
                    if (onCompanyDetailListener != null) {
                        onCompanyDetailListener.onCompanyDetail(baseResponse.getData());
                    }
                } else {
                    GT.toast(baseResponse.getMessage());
                }
            }
        });
    }

    public void getToyProductList(Activity activity, ResponseCompanyToy responseCompanyToy) {
        RetrofitHelper.getToyWikiApiService()
                .getCompanyProductList(responseCompanyToy)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ToyBean>> baseResponse) {
                // The product list is forwarded as is, possibly null, without the data check that
                // getCompanyDetail applies.
                if (onCompanyDetailListener != null) {
                    onCompanyDetailListener.onToyProductList(baseResponse.getData());
                }
            }
        });
    }

    /**
     * Sends {"id": id, "to": like}; the Integer in the response is passed to onLiked unchanged, so
     * the listener receives the returned value rather than a locally adjusted count.
     */
    public void doLikeCompany(String id, boolean like) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("to", like);
        RetrofitHelper.getToyWikiApiService().doLikeCompany(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(BaseResponse<Integer> baseResponse) {
                if (onCompanyDetailListener != null) {
                    onCompanyDetailListener.onLiked(baseResponse.getData());
                }
            }
        });
    }

    /**
     * Uses the same request shape as doLikeCompany, {"id", "to"}, against the wish endpoint; the
     * Integer in the response goes to onWished.
     */
    public void doWishCompany(String id, boolean like) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("to", like);
        RetrofitHelper.getToyWikiApiService().doWishCompany(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(BaseResponse<Integer> baseResponse) {
                if (onCompanyDetailListener != null) {
                    onCompanyDetailListener.onWished(baseResponse.getData());
                }
            }
        });
    }
}
