/*
 * Drives the interactions on a show detail screen: liking, favoriting and sharing a show, loading
 * its details and paged replies, and following a user. Each method sends a small fastjson body,
 * runs on the io scheduler and observes on the Android main thread. Each then forwards the
 * response data from onSuccess to the single OnToyLifeShowListener. Every call except followUser
 * also passes an Activity through ProgressUtils.applyProgressBar. Most calls go to the show API
 * service; getReplyList uses the toy MTM service and followUser the myself service.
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
import com.obvarix.app.model.entity.show.ShowDetailsBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ToyLifeShowDetails2ActivityModel {
    /**
     * Read when each response arrives; while it is null, results are dropped without notice.
     */
    private OnToyLifeShowListener onToyLifeShowListener;

    public void setOnToyLifeShowListener(OnToyLifeShowListener onToyLifeShowListener) {
        this.onToyLifeShowListener = onToyLifeShowListener;
    }

    /**
     * This posts to the show API's likeShow endpoint, with to sent as given. The returned Integer
     * is unboxed for onLikeToyLifeShow.
     */
    public void likeToyLifeShow(Activity activity, String id, boolean to){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        jsonObject.put("to",to);
        RetrofitHelper.getShowApiService().likeShow(jsonObject)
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
     * Uses the same body shape as likeToyLifeShow, {"id":id,"to":to}, but sends it to
     * favoriteShow. The returned Integer goes to onFavoriteLifeShow.
     */
    public void favoriteShow(Activity activity, String id, boolean to){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        jsonObject.put("to",to);
        RetrofitHelper.getShowApiService().favoriteShow(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        if(onToyLifeShowListener!=null){
                            onToyLifeShowListener.onFavoriteLifeShow(response.getData());
                        }
                    }
                });
    }

    /**
     * onShareShow receives the String from the response, not the id that was sent.
     */
    public void shareShow(Activity activity, String id){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        RetrofitHelper.getShowApiService().shareShow(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onToyLifeShowListener!=null){
                            onToyLifeShowListener.onShareShow(response.getData());
                        }
                    }
                });
    }

    /**
     * show must be non-null, because its id is read before the request is built. fromShow only
     * changes the key: with id "s1", true sends {"fromid":"s1"} and false sends {"id":"s1"}.
     */
    public void getShowDetails(Activity activity, ToyLifeShowBean show, boolean fromShow){
        JSONObject jsonObject = new JSONObject();
        if(fromShow){
            jsonObject.put("fromid",show.getId());
        }else {
            jsonObject.put("id",show.getId());
        }
        RetrofitHelper.getShowApiService().getShowDetails(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ShowDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ShowDetailsBean> response) {
                        if(onToyLifeShowListener!=null){
                            onToyLifeShowListener.onShowDetails(response.getData());
                        }
                    }
                });
    }

    /**
     * The caller chooses replay_type, while size is fixed at 60 and dateDesc is always true. For
     * example, type 6, id "s1" and page 1 give
     * {"replay_type":6,"fromid":"s1","page":1,"size":60,"dateDesc":true}.
     */
    public void getReplyList(Activity activity,String id,int page,int type){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("replay_type",type);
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

    /**
     * The only call here without a progress bar, so it needs no Activity. The Boolean result is
     * passed straight to onFollowUser.
     */
    public void followUser(String id,boolean to){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        jsonObject.put("to",to);
        RetrofitHelper.getMyselfApiService().followUser(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        if(onToyLifeShowListener!=null){
                            onToyLifeShowListener.onFollowUser(response.getData());
                        }
                    }
                });
    }

    /**
     * The int parameters of the first two callbacks receive the unboxed Integer from the response.
     */
    public interface OnToyLifeShowListener{
        void onLikeToyLifeShow(int likes);
        void onFavoriteLifeShow(int favorites);
        void onShareShow(String share);
        void onShowDetails(ShowDetailsBean detailsBean);
        void onGetReplyList(ResponsePageBean<ReplyBean> replyBeans);
        void onFollowUser(Boolean isFollowing);
    }
}
