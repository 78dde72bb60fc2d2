/*
 * Fetches one page of comment messages, with read ones included, and hands the list to the
 * listener on the main thread. The result is discarded when no listener is set.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.myself.MessageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageCommentActivityModel {
    private OnMessageCommentListener onMessageCommentListener;

    public OnMessageCommentListener getOnMessageCommentListener() {
        return onMessageCommentListener;
    }

    public void setOnMessageCommentListener(OnMessageCommentListener onMessageCommentListener) {
        this.onMessageCommentListener = onMessageCommentListener;
    }

    //我的评论消息列表
    public void getMessageCommentList(int current){
        JSONObject json = new JSONObject();
        // The caller chooses current. Size is fixed at 60 and filterRead is false, the same fields
        // that the like and system message lists send.
        json.put("current",current);
        json.put("size",60);
        json.put("filterRead",false);
        RetrofitHelper.getMyselfApiService().getMessageCommentList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<MessageBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MessageBean>> listBaseResponse) {
                        // The list is forwarded as returned, with no check on it.
                        if (onMessageCommentListener!=null){
                            onMessageCommentListener.onGetMessageCommentList(listBaseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Receives one page of comment messages, on the main thread.
     */
    public interface OnMessageCommentListener {
        void onGetMessageCommentList(List<MessageBean> list);
    }
}
