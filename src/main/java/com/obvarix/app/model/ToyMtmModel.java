/*
 * Fetches and submits MTM toy data over Retrofit services and reports each result to one
 * registered ToyMtmListener. Each of the three requests makes its call on the RxJava IO scheduler
 * and delivers onSuccess on the Android main thread. The listener is read only when a reply
 * arrives, so a listener set after the call but before the reply still gets it, and a reply that
 * arrives with no listener set is dropped. The user-statistics call goes to the myself service and
 * the list and submit calls to the MTM service; only the submit call composes the ProgressUtils
 * transformer.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.ResponseMtmPattern;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.model.entity.myself.RequestUserStatisticsBean;
import com.obvarix.app.utils.ProgressUtils;
import com.obvarix.app.view.fragment.ToyMtmFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ToyMtmModel<T> extends GT.Frame.GT_Model<T> {

    private ToyMtmFragment fragment;
    private ToyMtmListener toyMtmListener;

    public void setToyMtmListener(ToyMtmListener toyMtmListener) {
        this.toyMtmListener = toyMtmListener;
    }

    /**
     * Callbacks that receive unwrapped response data on the main thread, one for each request
     * method below.
     */
    public interface ToyMtmListener{
        void onToyMtmList(List<ToyMtmBean> toyMtmBeanList);

        void submitMtm(Map<String, String> data);

        void onGetToyTypeInfo(RequestUserStatisticsBean userStatisticsBean);
    }

    public void setFragment(ToyMtmFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Posts dataObject unchanged to the user statistics endpoint and forwards the response data to
     * onGetToyTypeInfo without checking the response code.
     */
    public void getUserStaticsMsg(JSONObject dataObject){
        RetrofitHelper.getMyselfApiService()
                .getUserStatics(dataObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestUserStatisticsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestUserStatisticsBean> baseResponse) {
                        if (toyMtmListener != null){
                            toyMtmListener.onGetToyTypeInfo(baseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Unlike the other two requests here, this one forwards the list only when the response code
     * is 0; any other code leaves the listener uncalled.
     */
    public void getToyMtmPage(ResponseMtmPattern mtmPattern){
        RetrofitHelper.getToyMtmApiService()
                .getToyMtmList(mtmPattern)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyMtmBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ToyMtmBean>> baseResponse) {
                        if (toyMtmListener != null){
                            if (baseResponse.getCode() == 0){
                                toyMtmListener.onToyMtmList(baseResponse.getData());
                            }

                        }
                    }
                });
    }

    /**
     * Sends the form map and hands the map returned in the reply to submitMtm. The activity is
     * used only to build ProgressUtils.applyProgressBar, which is composed onto the stream before
     * the schedulers are set.
     */
    public void submitToyToMtm(Activity activity, Map<String, String> map){
        RetrofitHelper.getToyMtmApiService()
                .submitMtmForm(map)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> baseResponse) {
                       if (toyMtmListener != null){
                           toyMtmListener.submitMtm(baseResponse.getData());
                       }
                    }
                });
    }
}
