/*
 * Posts a reply to a comment through the toy MTM API service and hands the created ReplyBean to
 * one OnReplyLifeShowListener. addReply builds the body, shows the progress bar on the given
 * activity, and delivers the response on the Android main thread.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReplyLifeShowDialogModel {

    private OnReplyLifeShowListener onReplyLifeShowListener;

    public void setOnReplyLifeShowListener(OnReplyLifeShowListener onReplyLifeShowListener) {
        this.onReplyLifeShowListener = onReplyLifeShowListener;
    }

    public interface OnReplyLifeShowListener{
        void addReply(ReplyBean replyBean);
    }

    /**
     * 评论回复
     */
    public void addReply(Activity activity, String fromId, String content, String imgs, String replyId, int replyType){
        JSONObject object = new JSONObject();
        object.put("replay_type", replyType);
        object.put("fromid", fromId);
        object.put("content", content);
        // imgs and replyId are optional. A null value leaves its key out of the body instead of
        // sending null, so a reply with no images and no reply target carries only replay_type,
        // fromid and content.
        if (imgs != null){
            object.put("imgs", imgs);
        }
        if (replyId != null){
            object.put("replyid", replyId);
        }
        RetrofitHelper.getToyMtmApiService()
                .addReply(object)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ReplyBean>>() {

                    @Override
                    public void onSuccess(BaseResponse<ReplyBean> replyBeanBaseResponse) {
                        if (onReplyLifeShowListener != null){
                            // The server's ReplyBean is passed on, so the caller can show the new
                            // reply without reloading the list; with no listener set, it is
                            // dropped.
                            onReplyLifeShowListener.addReply(replyBeanBaseResponse.getData());
                        }
                    }
                });
    }

}
