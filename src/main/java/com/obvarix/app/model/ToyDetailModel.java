/*
 * Gathers the toy detail screen's requests to the wiki and MTM API services behind one
 * OnToyDetailListener. Each method builds or takes a request body, runs the call on an RxJava IO
 * thread, and hands the decoded data to the matching listener method on the main thread. Calls
 * that take an Activity wrap the request with ProgressUtils.applyProgressBar; the wish, like and
 * MTM existence checks do not. None of the methods overrides onError, so only successful replies
 * reach the listener. A listener that is null when a reply arrives drops it.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.detail.BusinessInfo;
import com.obvarix.app.model.entity.detail.ProductGroupValue;
import com.obvarix.app.model.entity.detail.RequestToyDetailBean;
import com.obvarix.app.model.entity.detail.ResponseEvaluateBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ToyDetailModel {
    /**
     * Single receiver for all eleven callbacks. It is read when each response lands, so it can be
     * set after a request has started.
     */
    private OnToyDetailListener mOnToyDetailListener;

    /**
     * Requests the full product record with the body {"id": id} and passes the
     * RequestToyDetailBean to getProductDetail.
     */
    public void getProductDetailInfo(Activity activity, String id) {
        JSONObject object = new JSONObject();
        object.put("id", id);
        RetrofitHelper
                .getToyWikiApiService().getProductInfo(object)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestToyDetailBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestToyDetailBean> response) {
                        if (mOnToyDetailListener != null) {
                            mOnToyDetailListener.getProductDetail(response.getData());
                        }
                    }
                });
    }

    /**
     * Uses the same id-only body as getProductDetailInfo but a different endpoint. The reply stays
     * a raw JSONObject for the listener to read.
     */
    public void getProductInfoToPublish(Activity activity, String id) {
        JSONObject object = new JSONObject();
        object.put("id", id);
        RetrofitHelper
                .getToyWikiApiService().getProductInfoToPublish(object)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> response) {
                        if (mOnToyDetailListener != null) {
                            mOnToyDetailListener.getProductInfoToPublish(response.getData());
                        }
                    }
                });
    }

    /**
     * Fetches the product's group values as a list and hands it to the listener unchanged.
     */
    public void getProductGroupInfo(Activity activity, String id) {
        JSONObject object = new JSONObject();
        object.put("id", id);
        RetrofitHelper
                .getToyWikiApiService().getProductGroupValue(object)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ProductGroupValue>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ProductGroupValue>> response) {
                        if (mOnToyDetailListener != null) {
                            mOnToyDetailListener.getProductGroupInfo(response.getData());
                        }
                    }
                });
    }

    public void doWishToy(String id, boolean isWish) {
        JSONObject object = new JSONObject();
        object.put("id", id);
        // "to" carries the requested state, so doWishToy("5", true) sends {"id":"5","to":true} and
        // false sends {"id":"5","to":false}.
        object.put("to", isWish);
        RetrofitHelper
                .getToyWikiApiService().wishToy(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        if (mOnToyDetailListener != null) {
                            // The Integer from getData is unboxed to int for onWishToy, so the
                            // reply must carry a value; a null data field would throw
                            // NullPointerException at this call.
                            mOnToyDetailListener.onWishToy(response.getData());
                        }
                    }
                });
    }

    public void doLikeToy(String id, boolean isLike) {
        JSONObject object = new JSONObject();
        object.put("id", id);
        // Mirrors doWishToy against the like endpoint, and the same int unboxing applies to
        // onLikeToy.
        object.put("to", isLike);
        RetrofitHelper
                .getToyWikiApiService().likeToy(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        if (mOnToyDetailListener != null) {
                            mOnToyDetailListener.onLikeToy(response.getData());
                        }
                    }
                });
    }

    /**
     * Sends the caller's body unchanged. The String reply is ignored, and the listener only learns
     * that the update succeeded.
     */
    public void updateToyProgress(Activity activity, JSONObject p) {
        RetrofitHelper
                .getToyWikiApiService().updateToyProgress(p)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (mOnToyDetailListener != null) {
                            mOnToyDetailListener.updateProgressResult();
                        }
                    }
                });
    }

    /**
     * Unlike the other write calls, the body here is a ResponseEvaluateBean rather than a
     * JSONObject, and its String reply goes to addEvaluate.
     */
    public void addEvaluate(Activity activity, ResponseEvaluateBean p) {
        RetrofitHelper
                .getToyWikiApiService().addEvaluate(p)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (mOnToyDetailListener != null) {
                            mOnToyDetailListener.addEvaluate(response.getData());
                        }
                    }
                });
    }

    /**
     * Distinct from addEvaluate: it uses a different endpoint and a JSONObject body, and its reply
     * goes to the listener's addEvaluation.
     */
    public void addEvaluation(Activity activity, JSONObject p) {
        RetrofitHelper
                .getToyWikiApiService().addEvaluation(p)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (mOnToyDetailListener != null) {
                            mOnToyDetailListener.addEvaluation(response.getData());
                        }
                    }
                });
    }

    /**
     * The created business comes back as a BusinessInfo for addBusiness.
     */
    public void addBusiness(Activity activity, JSONObject p) {
        RetrofitHelper
                .getToyWikiApiService().addBusiness(p)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<BusinessInfo>>() {
                    @Override
                    public void onSuccess(BaseResponse<BusinessInfo> response) {
                        if (mOnToyDetailListener != null) {
                            mOnToyDetailListener.addBusiness(response.getData());
                        }
                    }
                });
    }

    /**
     * Goes to the MTM service rather than the wiki service and has no progress wrapper, so it
     * needs no Activity.
     */
    public void checkToyIsMtm(JSONObject p) {
        RetrofitHelper
                .getToyMtmApiService().toyIsMtmExit(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        // isExitMtm takes a primitive boolean, so the Boolean reply is unboxed
                        // here and must not be null.
                        if (mOnToyDetailListener != null)
                            mOnToyDetailListener.isExitMtm(response.getData());
                    }
                });
    }

    /**
     * Sends the same request as SmallStoreActivityModel.submitToyToMtm but reports to this class's
     * listener.
     */
    public void submitToyToMtm(Activity activity, Map<String, String> map) {
        RetrofitHelper
                .getToyMtmApiService().submitMtmForm(map)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> response) {
                        if (mOnToyDetailListener != null) {
                            mOnToyDetailListener.submitMtm(response.getData());
                        }
                    }
                });
    }


    public OnToyDetailListener getOnToyDetailListener() {
        return mOnToyDetailListener;
    }

    public void setOnToyDetailListener(OnToyDetailListener onToyDetailListener) {
        this.mOnToyDetailListener = onToyDetailListener;
    }

    /**
     * Most method names follow the request methods that call them, and updateProgressResult
     * carries no data.
     */
    public interface OnToyDetailListener {
        void getProductDetail(RequestToyDetailBean data);

        void onWishToy(int data);

        void onLikeToy(int data);

        void updateProgressResult();

        void addEvaluate(String data);

        void addEvaluation(String data);

        void getProductGroupInfo(List<ProductGroupValue> data);

        void isExitMtm(boolean data);

        void submitMtm(Map<String, String> data);

        void getProductInfoToPublish(JSONObject data);

        void addBusiness(BusinessInfo data);
    }
}
