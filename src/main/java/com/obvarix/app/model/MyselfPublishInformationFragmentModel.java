/*
 * Loads a user's published information posts for one of two categories, chosen by a type id, and
 * passes each page to one listener. getInformationList is the dispatcher: type 1 goes to the
 * new-product request and type 5 to the making request. Both requests build the same body and
 * report through the same listener method. Requests run on the RxJava IO scheduler and deliver on
 * the Android main thread.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.information.InformationBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyselfPublishInformationFragmentModel {

    private OnMyselfPublishInformationListener onMyselfPublishInformationListener;

    public OnMyselfPublishInformationListener getOnMyselfPublishInformationListener() {
        return onMyselfPublishInformationListener;
    }

    public void setOnMyselfPublishInformationListener(OnMyselfPublishInformationListener onMyselfPublishInformationListener) {
        this.onMyselfPublishInformationListener = onMyselfPublishInformationListener;
    }

    /** 获取发布资讯list */
    public void getInformationList(String uid, int page, int typeId) {
        // For example, typeId 5 skips this branch and calls getPublishMakingList. Any typeId other
        // than 1 or 5 sends no request, so the listener hears nothing back for that call.
        if (typeId == 1) {
            getPublishNewProductList(uid, page);
        } else if (typeId == 5) {
            getPublishMakingList(uid, page);
        }
    }

    /**
     * 获取发布的新品资讯list
     * @param uid
     * @param page
     */
    public void getPublishNewProductList(String uid, int page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("page", page);
        // Uses the same fixed page size of 30 as the making request; page is sent as given.
        jsonObject.put("size", 30);
        RetrofitHelper.getMyselfApiService().getPublishNewProductList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<InformationBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<InformationBean>> t) {
                        // The listener is read when the response arrives, and nothing is delivered
                        // if it is null then.
                        if (onMyselfPublishInformationListener != null)
                            onMyselfPublishInformationListener.onGetInformationList(t.getData());
                    }
                });
    }

    /**
     * 获取发布的Making资讯list
     * @param uid
     * @param page
     */
    public void getPublishMakingList(String uid, int page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("page", page);
        jsonObject.put("size", 30);
        // The body is identical to the new-product request's; only the service method differs.
        RetrofitHelper.getMyselfApiService().getPublishMakingList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<InformationBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<InformationBean>> t) {
                        // Both category requests end in onGetInformationList, so the listener
                        // cannot tell from the call which category a page belongs to and must
                        // remember the typeId it asked for.
                        if (onMyselfPublishInformationListener != null)
                            onMyselfPublishInformationListener.onGetInformationList(t.getData());
                    }
                });
    }

    public interface OnMyselfPublishInformationListener {
        void onGetInformationList(List<InformationBean> data);
    }
}
