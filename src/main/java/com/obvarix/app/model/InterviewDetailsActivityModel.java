/*
 * Loads an interview's details and its reply list, toggles like and favorite, and records a share,
 * reporting each outcome to a single OnInterviewDetailsListener. Public methods take the bean
 * shown on screen, extract its id and delegate to private helpers that build a JSONObject request
 * on the information service, run it on the io scheduler and observe on the main thread. The
 * toggle methods derive the new state by negating the bean's current flag, so the bean must
 * reflect the last server state or a second tap would send the same value again. Only onSuccess is
 * overridden, so this class never notifies the listener of a failure.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.model.entity.information.InformationDetailsBean;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InterviewDetailsActivityModel {

    /**
     * Single receiver for all five callbacks; while it is null, results are discarded.
     */
    private OnInterviewDetailsListener onInterviewDetailsListener;

    public interface OnInterviewDetailsListener{
        void onInformationDetails(InformationDetailsBean detailsBean);

        void onLikeInformation(boolean isLike, Integer likeCount);

        void onFavInformation(boolean isFav, Integer favCount);

        void onShareInformation();

        void onGetReplyList(ResponsePageBean<ReplyBean> replyBeanResponsePageBean);
    }

    public OnInterviewDetailsListener getOnInterviewDetailsListener() {
        return onInterviewDetailsListener;
    }

    public void setOnInterviewDetailsListener(OnInterviewDetailsListener onInterviewDetailsListener) {
        this.onInterviewDetailsListener = onInterviewDetailsListener;
    }

    /**
     * Entry point for loading details; only the bean's id reaches the request.
     */
    public void getInformationDetails(InformationBean informationBean){
        informationBean.getTypev();
        getInterviewDetails(informationBean.getId());
    }

    /**
     * Posts only the id; the response data may be null and is forwarded as it is.
     */
    private void getInterviewDetails(String informationId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",informationId);
        RetrofitHelper.getInformationService().getInterviewDetails(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<InformationDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<InformationDetailsBean> response) {
                        if(onInterviewDetailsListener != null){
                            onInterviewDetailsListener.onInformationDetails(response.getData());
                        }
                    }
                });
    }

    public void likeInformationDetails(InformationDetailsBean informationDetailsBean){
        informationDetailsBean.getTypev();
        // Sends the opposite of the current like flag. If isIslike() is true, "to" is false, and
        // onLikeInformation later receives false plus the count the server returns.
        likeInterview(informationDetailsBean.getId(),!informationDetailsBean.isIslike());
    }

    private void likeInterview(String informationId, boolean isLike){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",informationId);
        // The requested state is captured by the observer and echoed to the listener, so the
        // listener learns which direction was applied without reading it from the response.
        jsonObject.put("to",isLike);
        RetrofitHelper.getInformationService().likeInterview(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        if(onInterviewDetailsListener != null){
                            onInterviewDetailsListener.onLikeInformation(isLike,response.getData());
                        }
                    }
                });
    }

    public void favInformationDetails(InformationDetailsBean informationDetailsBean){
        informationDetailsBean.getTypev();
        // Same toggle as liking: a bean not yet favorited sends "to" true, and onFavInformation
        // gets true with the returned count.
        favInterview(informationDetailsBean.getId(),!informationDetailsBean.isIsfav());
    }

    private void favInterview(String informationId, boolean isFav){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",informationId);
        jsonObject.put("to",isFav);
        RetrofitHelper.getInformationService().favInterview(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        if(onInterviewDetailsListener != null){
                            onInterviewDetailsListener.onFavInformation(isFav,response.getData());
                        }
                    }
                });
    }

    public void shareInformationDetails(InformationDetailsBean informationDetailsBean){
        informationDetailsBean.getTypev();
        shareInterview(informationDetailsBean.getId());
    }

    /**
     * The response string is ignored; a successful response alone triggers onShareInformation.
     */
    private void shareInterview(String informationId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",informationId);
        RetrofitHelper.getInformationService().shareInterview(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if(onInterviewDetailsListener != null){
                            onInterviewDetailsListener.onShareInformation();
                        }
                    }
                });
    }

    /**
     * Requests one page of up to 60 replies for fromId with dateDesc set to true, sending
     * replyType under the replay_type key. The ProgressUtils progress transformer is bound to the
     * given activity.
     */
    public void getReplyList(Activity activity,String fromId, int page,int replyType){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("replay_type",replyType);
        jsonObject.put("fromid",fromId);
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
                        if(onInterviewDetailsListener != null){
                            // The whole page wrapper is forwarded as returned, including a null
                            // data field.
                            onInterviewDetailsListener.onGetReplyList(response.getData());
                        }
                    }
                });
    }
}
