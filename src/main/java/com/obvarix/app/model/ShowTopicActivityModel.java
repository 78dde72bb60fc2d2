/*
 * Loads a topic's details, the posts under that topic page by page, and one post's details,
 * reporting each through the single OnShowTopicActivityModelListener. Topic details come from the
 * public API service and the rest from the show API service. All requests run on the IO scheduler,
 * with callbacks on the Android main thread. Only the details request passes through
 * ProgressUtils.applyProgressBar, which takes the caller's Activity. A response that arrives while
 * no listener is set is dropped.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.show.ShowDetailsBean;
import com.obvarix.app.model.entity.topic.TopicDetailsBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShowTopicActivityModel {

    /**
     * Read at response time, so it must be set before the first response arrives.
     */
    private OnShowTopicActivityModelListener onShowTopicActivityModelListener;

    public OnShowTopicActivityModelListener getOnShowTopicActivityModelListener() {
        return onShowTopicActivityModelListener;
    }

    public void setOnShowTopicActivityModelListener(OnShowTopicActivityModelListener onShowTopicActivityModelListener) {
        this.onShowTopicActivityModelListener = onShowTopicActivityModelListener;
    }

    /**
     * The type is fixed to "show", so only the topic id varies between calls.
     */
    public void getTopicDetails(String id){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        jsonObject.put("type","show");
        RetrofitHelper.getPublicApiService().getTopicDetails(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<TopicDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<TopicDetailsBean> response) {
                        if (onShowTopicActivityModelListener != null) {
                            onShowTopicActivityModelListener.onGetTopicDetails(response.getData());
                        }
                    }
                });
    }

    /**
     * Sends 60 posts per page with the keyword fixed to an empty string, and puts the sort under
     * "sort" rather than the "sortDesc" used by the search model. For example, topicId "t1", page
     * 3, sort "hot" and showType "video" give
     * {"topicid":"t1","page":3,"size":60,"keyword":"","sort":"hot","showtype":"video"}.
     */
    public void getShowListByTopicId(String topicId,int page,String sort,String showType){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("topicid",topicId);
        jsonObject.put("page",page);
        jsonObject.put("size",60);
        jsonObject.put("keyword","");
        jsonObject.put("sort",sort);
        jsonObject.put("showtype",showType);
        RetrofitHelper.getShowApiService().getShowListByTopicId(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyLifeShowBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ToyLifeShowBean>> response) {
                        if (onShowTopicActivityModelListener != null) {
                            onShowTopicActivityModelListener.onShowList(response.getData());
                        }
                    }
                });
    }

    /**
     * Sends just the post id from the bean, which must be non-null, and delivers the result to
     * onShowDetails.
     */
    public void getShowDetails(Activity activity,ToyLifeShowBean toyLifeShowBean){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",toyLifeShowBean.getId());
        RetrofitHelper.getShowApiService().getShowDetails(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ShowDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ShowDetailsBean> response) {
                        if (onShowTopicActivityModelListener != null) {
                            onShowTopicActivityModelListener.onShowDetails(response.getData());
                        }
                    }
                });
    }

    /**
     * One callback for each request above, each receiving that response's data.
     */
    public interface OnShowTopicActivityModelListener{
        void onGetTopicDetails(TopicDetailsBean topicDetailsBean);
        void onShowList(List<ToyLifeShowBean> showList);
        void onShowDetails(ShowDetailsBean showDetailsBean);
    }

}
