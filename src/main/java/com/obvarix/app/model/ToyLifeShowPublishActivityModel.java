/*
 * Publishes a new show under a collection life and searches topics for it. Both calls build
 * fastjson bodies, run on the io scheduler and deliver results on the Android main thread to the
 * OnToyLifeShowPublishListener from onSuccess. Only the publish call shows a progress bar tied to
 * the Activity. The two calls are independent and share nothing but the listener.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.mtm.TopicBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ToyLifeShowPublishActivityModel {
    private OnToyLifeShowPublishListener onToyLifeShowListener;

    public void setOnToyLifeShowListener(OnToyLifeShowPublishListener onToyLifeShowListener) {
        this.onToyLifeShowListener = onToyLifeShowListener;
    }

    /**
     * imgs is sent as one string exactly as given. topicTitle is sent as "title" only when
     * shareToShow is true, so with false the title is dropped even if it is set. content and imgs
     * are always included.
     */
    public void addToyLifeShow(Activity activity,String oneLifeId, boolean shareToShow, String content, String imgs, String topicTitle){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("oneLifeId",oneLifeId);
        jsonObject.put("sharedtoshow",shareToShow);
        if(shareToShow){
            jsonObject.put("title",topicTitle);
        }
        jsonObject.put("content",content);
        jsonObject.put("imgs",imgs);
        RetrofitHelper.getToyMtmApiService().addToyLifeShow(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ToyLifeShowBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ToyLifeShowBean> response) {
                        if(onToyLifeShowListener!=null){
                            onToyLifeShowListener.onAddToyLifeShow(response.getData());
                        }
                    }
                });
    }



    /**
     * Always requests page 1 with size 60, so at most the first 60 topics matching keyword can
     * come back, and there is no way to page further from here.
     */
    public void getTopicList(String keyword){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page",1);
        jsonObject.put("size",60);
        jsonObject.put("keyword",keyword);
        RetrofitHelper.getToyMtmApiService().getTopicList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ResponsePageBean<TopicBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResponsePageBean<TopicBean>> response) {
                        if(onToyLifeShowListener!=null){
                            onToyLifeShowListener.onGetTopicList(response.getData());
                        }
                    }
                });
    }

    public interface OnToyLifeShowPublishListener{
        void onAddToyLifeShow(ToyLifeShowBean show);
        void onGetTopicList(ResponsePageBean<TopicBean> pageBeans);
    }
}
