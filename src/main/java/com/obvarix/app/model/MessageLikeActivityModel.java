/*
 * Fetches one page of like messages, read ones included, and passes the list to the listener on
 * the main thread. It drops the result when no listener is set.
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

public class MessageLikeActivityModel {
    private OnMessageLikeListener onMessageLikeListener;

    public OnMessageLikeListener getOnMessageLikeListener() {
        return onMessageLikeListener;
    }

    public void setOnMessageLikeListener(OnMessageLikeListener onMessageLikeListener) {
        this.onMessageLikeListener = onMessageLikeListener;
    }

    //我的点赞消息列表
    public void getMessageLikeList(int current){
        JSONObject json = new JSONObject();
        json.put("current",current);
        // Size is fixed at 60 per request and only current varies. filterRead false keeps messages
        // that were already read.
        json.put("size",60);
        json.put("filterRead",false);
        RetrofitHelper.getMyselfApiService().getMessageLikeList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<MessageBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MessageBean>> listBaseResponse) {
                        // The list reaches the listener exactly as the response returned it.
                        if (onMessageLikeListener!=null){
                            onMessageLikeListener.onGetMessageLikeList(listBaseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Receives one page of like messages, on the main thread.
     */
    public interface OnMessageLikeListener {
        void onGetMessageLikeList(List<MessageBean> list);
    }
}
