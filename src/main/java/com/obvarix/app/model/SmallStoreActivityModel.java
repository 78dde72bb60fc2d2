/*
 * Sends store-related requests to the MTM API service and hands each decoded result to a single
 * registered SmallStoreListener. Each public method builds or takes a request body, runs the call
 * on an RxJava IO thread, and delivers the outcome on the Android main thread. The listener field
 * is read when a response arrives, not when the request starts. A listener set or cleared in
 * between therefore decides who receives it, and with no listener the result is dropped.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.MyApplication;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.MtmGroupBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SmallStoreActivityModel {
    /**
     * Sole receiver of results for all three requests; may be null.
     */
    private SmallStoreListener smallStoreListener;

    public SmallStoreListener getSmallStoreListener() {
        return smallStoreListener;
    }

    public void setSmallStoreListener(SmallStoreListener smallStoreListener) {
        this.smallStoreListener = smallStoreListener;
    }

    /**
     * Sends the given form fields unchanged and wraps the request with
     * ProgressUtils.applyProgressBar for the activity. Unlike the two group calls, the success
     * path forwards the response data without checking the response code.
     */
    public void submitToyToMtm(Activity activity, Map<String, String> map) {
        RetrofitHelper
                .getToyMtmApiService().submitMtmForm(map)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> response) {
                        if (smallStoreListener != null) {
                            smallStoreListener.submitMtm(response.getData());
                        }
                    }
                });
    }

    public void getMtmGroupList(String id) {
        UserBean loginInfoSp = MyApplication.getIntense().getSp().query("user_info_key", UserBean.class);

        // The sub-group list is requested with a body holding only the id, for example
        // {"id":"12"}.
        JSONObject object = new JSONObject();
        object.put("id", id);
        RetrofitHelper
                .getToyMtmApiService().getMtmSubGroupList(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<MtmGroupBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MtmGroupBean>> response) {
                        if (smallStoreListener != null) {
                            // Only code 0 reaches the listener; any other code ends the call with
                            // no callback, so the screen gets no signal at all.
                            if (response.getCode() == 0) {
                                smallStoreListener.onGetGroupList(response.getData());
                            }
                        }
                    }
                });
    }

    public void removeMtmGroup(String id) {
        JSONObject object = new JSONObject();
        object.put("id", id);
        RetrofitHelper
                .getToyMtmApiService().removeMtmGroup(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (smallStoreListener != null) {
                            // As in the group list, only code 0 triggers onRemoveMtmGroup, which
                            // carries no payload because the reply body is not read.
                            if (response.getCode() == 0) {
                                smallStoreListener.onRemoveMtmGroup();
                            }
                        }
                    }
                });
    }

    /**
     * Each callback runs on the main thread, one per request type.
     */
    public interface SmallStoreListener {
        void submitMtm(Map<String, String> map);

        void onGetGroupList(List<MtmGroupBean> data);

        void onRemoveMtmGroup();
    }
}
