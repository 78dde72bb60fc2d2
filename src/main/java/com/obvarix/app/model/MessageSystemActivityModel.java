package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.myself.MessageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Fetches one page of system messages, read ones included, and passes the list to the listener on
 * the main thread. The list is discarded when no listener has been set.
 */
public class MessageSystemActivityModel {
    private OnMessageSystemListener onMessageSystemListener;

    public OnMessageSystemListener getOnMessageSystemListener() {
        return onMessageSystemListener;
    }

    public void setOnMessageSystemListener(OnMessageSystemListener onMessageSystemListener) {
        this.onMessageSystemListener = onMessageSystemListener;
    }

    //系统消息列表
    public void getMessageSystemList(int current){
        JSONObject json = new JSONObject();
        // Only current comes from the caller. The page size of 60 and filterRead false are fixed,
        // as in the comment and like lists.
        json.put("current",current);
        json.put("size",60);
        json.put("filterRead",false);
        RetrofitHelper.getMyselfApiService().getMessageSystemList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<MessageBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MessageBean>> listBaseResponse) {
                        if (onMessageSystemListener!=null){
                            // The list is passed on unchanged from the response.
                            onMessageSystemListener.onGetMessageSystemList(listBaseResponse.getData());
                        }

                    }
                });
    }

    /**
     * Receives one page of system messages, on the main thread.
     */
    public interface OnMessageSystemListener {
        void onGetMessageSystemList(List<MessageBean> list);
    }
}
