/*
 * Sends like and favourite toggles for one evaluation and pages its replies, reporting to a single
 * OnEvaluationDetailsListener on the main thread. The two toggles build {"id", "to"} requests for
 * the wiki service and echo the requested state back along with the returned count. The reply list
 * goes through the MTM service with a progress bar. Results that arrive while no listener is set
 * are discarded.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EvaluationDetailsActivityModel {
    private OnEvaluationDetailsListener onEvaluationDetailsListener;

    public OnEvaluationDetailsListener getOnEvaluationDetailsListener() {
        return onEvaluationDetailsListener;
    }

    public void setOnEvaluationDetailsListener(OnEvaluationDetailsListener onEvaluationDetailsListener) {
        this.onEvaluationDetailsListener = onEvaluationDetailsListener;
    }

    public interface OnEvaluationDetailsListener {
        void onLickEvaluationCallback(int likeCount,boolean isLike);
        void onFavEvaluationCallback(int favCount,boolean isFav);

        void onGetReplyList(ResponsePageBean<ReplyBean> replyPage);
    }

    /**
     * The listener's int parameter is filled by unboxing the Integer from the response, so null
     * data would throw a NullPointerException inside onSuccess. isLike reports the state that was
     * requested, not a value read from the response.
     */
    public void likeEvaluation(String evaluationId,boolean isLike){
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("id",evaluationId);
        jsonObject.put("to",isLike);
        RetrofitHelper.getToyWikiApiService().likeEvaluation(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
            @Override
            public void onSuccess(BaseResponse<Integer> baseResponse) {
                if (onEvaluationDetailsListener !=null){
                    onEvaluationDetailsListener.onLickEvaluationCallback(baseResponse.getData(),isLike);
                }
            }
        });
    }

    /**
     * Has the same shape as likeEvaluation but targets the favourite endpoint; the count is
     * unboxed into onFavEvaluationCallback's int parameter in the same way.
     */
    public void favEvaluation(String evaluationId,boolean isFav){
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("id",evaluationId);
        jsonObject.put("to",isFav);
        RetrofitHelper.getToyWikiApiService().favEvaluation(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>()
                {
            @Override
            public void onSuccess(BaseResponse<Integer> baseResponse) {
                if (onEvaluationDetailsListener !=null){
                    onEvaluationDetailsListener.onFavEvaluationCallback(baseResponse.getData(),isFav);
                }
            }
        });
    }

    /**
     * Requests the given page of replies for fromId with a fixed size of 60, replay_type 2 and
     * dateDesc true. The page object is forwarded whole to onGetReplyList.
     */
    public void getReplyList(Activity activity, String fromId, int page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("replay_type", 2);
        jsonObject.put("fromid", fromId);
        jsonObject.put("page", page);
        jsonObject.put("size", 60);
        jsonObject.put("dateDesc", true);
        RetrofitHelper.getToyMtmApiService().getReplyList(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ResponsePageBean<ReplyBean>>>()
                {
                    @Override
                    public void onSuccess(BaseResponse<ResponsePageBean<ReplyBean>> baseResponse) {
                        if (onEvaluationDetailsListener != null) {
                            onEvaluationDetailsListener.onGetReplyList(baseResponse.getData());
                        }
                    }
                });
    }
}
