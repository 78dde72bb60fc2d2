/*
 * Handles liking a show and loading its replies, and reports both to a registered listener on the
 * Android main thread. Both requests run on the io scheduler behind ProgressUtils.applyProgressBar
 * for the given Activity. Here the like target is worked out from the show's current state,
 * whereas the other detail model takes it from the caller.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ToyLifeShowDetailsActivityModel {
    private OnToyLifeShowListener onToyLifeShowListener;

    public void setOnToyLifeShowListener(OnToyLifeShowListener onToyLifeShowListener) {
        this.onToyLifeShowListener = onToyLifeShowListener;
    }

    /**
     * The request asks for the opposite of the current state: a show whose isLiked() is true sends
     * "to": false. The show object is not changed here, so the caller must update it after
     * onLikeToyLifeShow.
     */
    public void likeToyLifeShow(Activity activity, ToyLifeShowBean show){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",show.getId());
        jsonObject.put("to",!show.isLiked());
        RetrofitHelper.getToyMtmApiService().likeToyLifeShow(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        if(onToyLifeShowListener!=null){
                            onToyLifeShowListener.onLikeToyLifeShow(response.getData());
                        }
                    }
                });
    }

    /**
     * Same body as the other detail model's getReplyList, except that replay_type is fixed at 6.
     * For id "s1" and page 2 the body is
     * {"replay_type":6,"fromid":"s1","page":2,"size":60,"dateDesc":true}.
     */
    public void getReplyList(Activity activity, String id, int page){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("replay_type",6);
        jsonObject.put("fromid",id);
        jsonObject.put("page",page);
        jsonObject.put("size",60);
        jsonObject.put("dateDesc",true);
        RetrofitHelper.getToyMtmApiService().getReplyList(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ResponsePageBean<ReplyBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<ResponsePageBean<ReplyBean>> response) {
                        if(onToyLifeShowListener!=null){
                            onToyLifeShowListener.onGetReplyList(response.getData());
                        }
                    }
                });
    }

    public interface OnToyLifeShowListener{
        void onLikeToyLifeShow(int likes);
        void onGetReplyList(ResponsePageBean<ReplyBean> replyBeans);
    }
}
