/*
 * Requests a topic's details and the page of information items tagged with that topic, and passes
 * the results back through one listener. Each call builds a fastjson JSONObject request, runs the
 * call on the RxJava io scheduler and delivers onSuccess on the Android main thread. The listener
 * field is the only shared state. It is read when each response arrives, not when the request is
 * made, so setting it after a call still receives a later response, and clearing it drops the
 * result.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.model.entity.information.InformationSearchBean;
import com.obvarix.app.model.entity.topic.TopicDetailsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InformationTopicActivityModel {

    /**
     * Receiver for both results; while it is null, responses are ignored.
     */
    private OnInformationTopicActivityModelListener onInformationTopicActivityModelListener;

    public interface OnInformationTopicActivityModelListener{
        void onGetTopicDetails(TopicDetailsBean detailsBean);

        void onInformationList(List<InformationBean> informationBeans);
    }

    public OnInformationTopicActivityModelListener getOnInformationTopicActivityModelListener() {
        return onInformationTopicActivityModelListener;
    }

    public void setOnInformationTopicActivityModelListener(OnInformationTopicActivityModelListener onInformationTopicActivityModelListener) {
        this.onInformationTopicActivityModelListener = onInformationTopicActivityModelListener;
    }

    /**
     * Sends the topic id with type fixed to "news" and hands the response data, which may be null,
     * to onGetTopicDetails.
     */
    public void getTopicDetails(String topicId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",topicId);
        jsonObject.put("type","news");
        RetrofitHelper.getPublicApiService().getTopicDetails(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<TopicDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<TopicDetailsBean> response) {
                        if(onInformationTopicActivityModelListener != null){
                            onInformationTopicActivityModelListener.onGetTopicDetails(response.getData());
                        }
                    }
                });
    }

    /**
     * Fetches one page of up to 60 items for the topic with an empty keyword; sort and showType
     * are passed through unchanged.
     */
    public void getInformationListByTopicId(String topicId, int page, String sort, String showType){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("topicid",topicId);
        jsonObject.put("page",page);
        jsonObject.put("size",60);
        jsonObject.put("keyword","");
        jsonObject.put("sort",sort);
        jsonObject.put("showtype",showType);
        RetrofitHelper.getInformationService().getInformationListByTopicId(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<InformationSearchBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<InformationSearchBean>> response) {
                        // Nothing is delivered when data is null. Otherwise each search result is
                        // unwrapped to its itemdata and null entries are dropped. For example,
                        // three results whose second has no itemdata yield a list of two, and an
                        // empty response yields an empty list.
                        if(onInformationTopicActivityModelListener != null && response.getData() != null){
                            List<InformationBean> informationBeans = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                InformationBean informationBean = response.getData().get(i).getItemdata();
                                if(informationBean != null){
                                    informationBeans.add(informationBean);
                                }
                            }
                            onInformationTopicActivityModelListener.onInformationList(informationBeans);
                        }
                    }
                });
    }
}
