/*
 * Performs the network actions of an evaluation detail screen: following a user, paging replies,
 * liking a reply or the evaluation, and posting a reply. Each method takes a request already built
 * by the caller, runs it on the io scheduler, and reports the response data to the one
 * EvaluateDetailsModelCallBack on the main thread. Follow requests go to the user service and the
 * rest go to the wiki service. No state besides the callback is kept between calls.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.index.PageReplyParam;
import com.obvarix.app.model.entity.mtm.ReplyBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EvaluateDetailsModel {
    private EvaluateDetailsModelCallBack callBack;

    public interface EvaluateDetailsModelCallBack {
        void onFollowUser(Boolean isFollowed);

        void onLikeReply(int position, Integer likeCount);

        void onReplyEvaluate(String replyId);

        void onGetReplyList(ResponsePageBean<ReplyBean> replyPage);

        void onLikeEvaluate(Integer likeCount);
    }


    public void setCallBack(EvaluateDetailsModelCallBack callBack) {
        this.callBack = callBack;
    }

    public void followUser(JSONObject jsonObject) {
        RetrofitHelper.getMyselfApiService().followUser(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<Boolean>>() {
            @Override
            public void onSuccess(BaseResponse<Boolean> baseResponse) {
                if (callBack != null) {
                    callBack.onFollowUser(baseResponse.getData());
                }
            }
        });
    }

    /**
     * pageReplyParam selects the page. The whole ResponsePageBean is forwarded, not just its reply
     * list.
     */
    public void getReplyList(PageReplyParam pageReplyParam) {
        RetrofitHelper.getToyWikiApiService().getReplyList(pageReplyParam).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<ResponsePageBean<ReplyBean>>>() {
            @Override
            public void onSuccess(BaseResponse<ResponsePageBean<ReplyBean>> baseResponse) {
                if (callBack != null) {
                    callBack.onGetReplyList(baseResponse.getData());
                }
            }
        });
    }

    /**
     * p is not sent to the server; it is captured and returned with the new like count so the
     * caller can update the reply at that list position.
     */
    public void likeReply(JSONObject jsonObject, int p) {
        RetrofitHelper.getToyWikiApiService().likeReply(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(BaseResponse<Integer> baseResponse) {
                if (callBack != null) {
                    callBack.onLikeReply(p, baseResponse.getData());
                }
            }
        });
    }

    /**
     * The String in the response is handed to onReplyEvaluate, whose parameter names it replyId.
     */
    public void replayEvaluate(JSONObject jsonObject) {
        RetrofitHelper.getToyWikiApiService().replayEvaluate(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> baseResponse) {
                if (callBack != null) {
                    callBack.onReplyEvaluate(baseResponse.getData());
                }
            }
        });
    }

    public void likeEvaluate(JSONObject jsonObject) {
        RetrofitHelper.getToyWikiApiService().likeEvaluate(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(BaseResponse<Integer> baseResponse) {
                if (callBack != null) {
                    callBack.onLikeEvaluate(baseResponse.getData());
                }
            }
        });
    }
}
