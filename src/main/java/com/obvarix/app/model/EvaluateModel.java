/*
 * Loads evaluation data for the toy detail evaluate tab and sends like and reply actions,
 * reporting each result through one EvaluateModelCallBack on the main thread. queryEvaluateList
 * takes its progress bar host from the stored ToyDetailEvaluateFragment, so setFragment must be
 * called before it; the detail, like and reply methods take an Activity argument instead.
 * queryEvaluateDetail is the only request shown without a progress bar. Like and reply calls carry
 * a list position that comes back with the result, so the caller can update the matching row.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.detail.EvaluateCountBean;
import com.obvarix.app.model.entity.detail.ProductEvaluateDetailsBean;
import com.obvarix.app.model.entity.detail.RequestEvaluateBean;
import com.obvarix.app.utils.ProgressUtils;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailEvaluateFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EvaluateModel {
    /**
     * Read only by queryEvaluateList; calling that method while this field is null throws a
     * NullPointerException at fragment.getActivity().
     */
    private ToyDetailEvaluateFragment fragment;
    private EvaluateModelCallBack callBack;

    public interface EvaluateModelCallBack {
        void onGetEvaluateDetail(EvaluateCountBean evaluateCountBean);
        void onEvaluateDetail(ProductEvaluateDetailsBean detailsBean);
        void onLikeEvaluate(int position, Integer integer);

        void onGetEvaluateList(RequestEvaluateBean requestEvaluateBean);
        void onReplyEvaluate(int position, String string);
    }


    public void setCallBack(EvaluateModelCallBack callBack) {
        this.callBack = callBack;
    }

    public void setFragment(ToyDetailEvaluateFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Unlike the other methods here, the progress bar transformer is applied after subscribeOn.
     * The whole response object is forwarded to onGetEvaluateList.
     */
    public void queryEvaluateList(JSONObject json) {
        RetrofitHelper.getToyWikiApiService().getEvaluateList(json)
                .subscribeOn(Schedulers.io())
                .compose(ProgressUtils.applyProgressBar(fragment.getActivity()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<RequestEvaluateBean>>() {
            @Override
            public void onSuccess(BaseResponse<RequestEvaluateBean> baseResponse) {
                if (callBack != null) {
                    callBack.onGetEvaluateList(baseResponse.getData());
                }
            }
        });

    }

    /**
     * Fetches the count summary and passes it to onGetEvaluateDetail. This is a different callback
     * from the one used by getEvaluateDetail, which reports through onEvaluateDetail.
     */
    public void queryEvaluateDetail(JSONObject json) {

        RetrofitHelper.getToyWikiApiService().getEvaluateCountDetail(json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<BaseResponse<EvaluateCountBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<EvaluateCountBean> baseResponse) {
                        if (callBack != null) {
                            callBack.onGetEvaluateDetail(baseResponse.getData());
                        }
                    }
                });
    }


    /**
     * Uses the given activity for the progress bar and reports a single evaluation's details
     * through onEvaluateDetail.
     */
    public void getEvaluateDetail(Activity activity, JSONObject jsonObject) {
        RetrofitHelper.getToyWikiApiService().getEvaluateDetail(jsonObject).compose(ProgressUtils.applyProgressBar(activity)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<ProductEvaluateDetailsBean>>() {
            @Override
            public void onSuccess(BaseResponse<ProductEvaluateDetailsBean> baseResponse) {
                if (callBack != null) {
                    callBack.onEvaluateDetail(baseResponse.getData());
                }
            }

        });
    }

    /**
     * position is only echoed back: it is not added to json, and onLikeEvaluate receives it
     * together with the Integer from the response.
     */
    public void likeEvaluate(Activity activity, JSONObject json, int position) {
        RetrofitHelper.getToyWikiApiService().likeEvaluate(json).compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> baseResponse) {
                        if (callBack != null) {
                            callBack.onLikeEvaluate(position, baseResponse.getData());
                        }
                    }
                });

    }

    /**
     * Follows the same pattern as likeEvaluate: json is sent unchanged, and position returns with
     * the response String in onReplyEvaluate.
     */
    public void replayEvaluate(Activity activity, JSONObject json, int position) {
        RetrofitHelper.getToyWikiApiService().replayEvaluate(json).compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        if (callBack != null) {
                            callBack.onReplyEvaluate(position, baseResponse.getData());
                        }
                    }
                });
    }
}
