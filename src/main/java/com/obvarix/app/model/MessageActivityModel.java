/*
 * Sends two requests to the myself service and reports both to one OnMessageListener on the main
 * thread. getEvelyNotificationCount fetches notification counts as an untyped JSONObject.
 * clearMessage asks for every unread message to be cleared at once. Each result is dropped when no
 * listener is set.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageActivityModel {
    private OnMessageListener onMessageListener;

    public OnMessageListener getOnMessageListener() {
        return onMessageListener;
    }

    public void setOnMessageListener(OnMessageListener onMessageListener) {
        this.onMessageListener = onMessageListener;
    }

    //获取消息数量
    public void getEvelyNotificationCount(){
        // The counts come back as a raw JSONObject, so the listener must read each field by its
        // key.
        RetrofitHelper.getMyselfApiService().getEvelyNotificationCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        if (onMessageListener!=null){
                            onMessageListener.onGetEvelyNotificationCount(jsonObjectBaseResponse.getData());
                        }
                    }
                });

    }

    //一键清除未读消息
    public void clearMessage(){
        JSONObject json  = new JSONObject();
        // The id "all" asks for every message to be cleared in one go.
        // MessageListModel.readMessage sends the same "id" field with a single message id instead.
        json.put("id","all");
        RetrofitHelper.getMyselfApiService().clearMessage(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // The string data in the response is ignored, so the listener gets no
                        // counts back. Updated numbers need a new getEvelyNotificationCount call.
                        if (onMessageListener!=null){
                            onMessageListener.onClearMessage();
                        }
                    }
                });
    }

    /**
     * One callback per request: counts arrive as raw JSON, and clearing arrives as a bare notice.
     */
    public interface OnMessageListener {
        void onGetEvelyNotificationCount(JSONObject jsonObject);
        void onClearMessage();
    }
}
