/*
 * Searches topics to link to a log entry through the toy MTM API service and passes one page of
 * results to a single OnTopicListener on the Android main thread.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.mtm.TopicBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SelectTopicActivityModel {

    private OnTopicListener onTopicListener;

    public OnTopicListener getOnTopicListener() {
        return onTopicListener;
    }

    public void setOnTopicListener(OnTopicListener onTopicListener) {
        this.onTopicListener = onTopicListener;
    }

    public interface OnTopicListener{
        void onGetTopicList(ResponsePageBean<TopicBean> responsePage);
    }

    /**
     * 日志关联话题
     */
    public void getTopicList(int current, String keyword){
        // Pages hold 60 topics. current is sent under the key page and keyword is sent unchanged.
        JSONObject object = new JSONObject();
        object.put("page", current);
        object.put("size", 60);
        object.put("keyword", keyword);
        RetrofitHelper.getToyMtmApiService()
                .getTopicList(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ResponsePageBean<TopicBean>>>() {

                    @Override
                    public void onSuccess(BaseResponse<ResponsePageBean<TopicBean>> responsePageBeanBaseResponse) {
                        if (onTopicListener != null){
                            // Unlike the models that return plain lists, this passes on the whole
                            // ResponsePageBean wrapper, not just its items, so the listener gets
                            // whatever paging data it carries.
                            onTopicListener.onGetTopicList(responsePageBeanBaseResponse.getData());
                        }
                    }
                });

    }

}
