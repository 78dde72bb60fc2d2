/*
 * Fetches one information item's details, sends like, favourite and share requests for it, and
 * loads a paged reply list, reporting each result to a single registered listener. Each public
 * entry point reads the item's typev and routes values 1, 3, 4 and 5 to a private per-type method.
 * That method builds a fastjson body with the id, plus the toggled flag where relevant, and calls
 * the matching RetrofitHelper endpoint on the io scheduler, with results observed on the Android
 * main thread. The listener is read only when a response arrives, so set it before issuing calls;
 * while it is null, results are dropped without notice.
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

@SuppressWarnings("ALL")
public class InformationDetailsActivityModel {
    /**
     * Callback contract for every request in this class; each method is invoked from an observer's
     * onSuccess on the main thread, and only if the listener field is non-null at that moment.
     */
    public interface OnInformationDetailsListener {
        void onInformationDetails(InformationDetailsBean informationDetailsBean);

        /**
         * to is the flag value that was sent in the request, the inverse of the bean's islike at
         * call time, and count is the Integer data from the response, passed through unchanged.
         */
        void onLikeInformation(boolean to, Integer count);

        /**
         * Same pairing as onLikeInformation: to is the isfav value that was requested and count is
         * the Integer data returned for it.
         */
        void onFavInformation(boolean to, Integer count);

        /**
         * Carries no data; the String payload of the share response is never read.
         */
        void onShareInformation();

        /**
         * Receives the page object exactly as the reply list endpoint returned it, with no
         * filtering or reordering.
         */
        void onGetReplyList(ResponsePageBean<ReplyBean> responsePage);
    }

    /**
     * Single listener shared by all requests; the setter replaces it, and because every observer
     * reads this field at delivery time, a listener swapped in while a request is in flight
     * receives that request's result.
     */
    private OnInformationDetailsListener onInformationDetailsListener;

    public OnInformationDetailsListener getOnInformationDetailsListener() {
        return onInformationDetailsListener;
    }

    public void setOnInformationDetailsListener(OnInformationDetailsListener onInformationDetailsListener) {
        this.onInformationDetailsListener = onInformationDetailsListener;
    }

    /**
     * Dispatch on typev: 1, 3, 4 and 5 each map to their own details endpoint, while any other
     * value, including 2, sends no request and never calls onInformationDetails, so a caller
     * waiting for details gets nothing back.
     */
    public void getInformationDetails(InformationBean informationBean) {
        int type = informationBean.getTypev();
        if (type == 1) {
            getNewProductDetails(informationBean.getId());
        } else if (type == 3) {
            getInterviewDetails(informationBean.getId());
        } else if (type == 4) {
            getPhysicalStoreDetails(informationBean.getId());
        } else if (type == 5) {
            getMakingDetails(informationBean.getId());
        }
    }

    /**
     * Details request for typev 1; the body holds only the id, and the response data goes to
     * onInformationDetails as is.
     */
    private void getNewProductDetails(String informationId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);

        RetrofitHelper.getInformationService()
            .getNewProductDetails(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<InformationDetailsBean>>() {
                // Only onSuccess is overridden here; any other outcome is left to
                // DefaultObserver's own handling.
                @Override public void onSuccess(BaseResponse<InformationDetailsBean> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onInformationDetails(response.getData());
                    }
                }

            });
    }

    /**
     * Same shape as getNewProductDetails, for typev 3, against getInterviewDetails on the
     * information service.
     */
    private void getInterviewDetails(String informationId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);

        RetrofitHelper.getInformationService()
            .getInterviewDetails(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<InformationDetailsBean>>() {
                @Override public void onSuccess(BaseResponse<InformationDetailsBean> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onInformationDetails(response.getData());
                    }
                }

            });
    }

    /**
     * Same shape as getNewProductDetails, for typev 4, against getPhysicalStoreDetails.
     */
    private void getPhysicalStoreDetails(String informationId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);

        RetrofitHelper.getInformationService()
            .getPhysicalStoreDetails(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<InformationDetailsBean>>() {
                @Override public void onSuccess(BaseResponse<InformationDetailsBean> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onInformationDetails(response.getData());
                    }
                }

            });
    }

    /**
     * Same shape as getNewProductDetails, for typev 5, against getMakingDetails.
     */
    private void getMakingDetails(String informationId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);

        RetrofitHelper.getInformationService()
            .getMakingDetails(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<InformationDetailsBean>>() {
                @Override public void onSuccess(BaseResponse<InformationDetailsBean> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onInformationDetails(response.getData());
                    }
                }

            });
    }

    /**
     * Toggles the like state: the flag sent is the negation of the bean's current isIslike(), so a
     * bean with islike true sends to=false. The bean itself is not changed here, so the caller has
     * to update islike from onLikeInformation before the next toggle, or a second tap sends the
     * same value again. Unmatched typev values send nothing.
     */
    public void likeInformationDetails(InformationDetailsBean informationDetailsBean) {
        int type = informationDetailsBean.getTypev();
        if (type == 1) {
            likeNewProduct(informationDetailsBean.getId(), !informationDetailsBean.isIslike());
        } else if (type == 3) {
            likeInterview(informationDetailsBean.getId(), !informationDetailsBean.isIslike());
        } else if (type == 4) {
            likePhysicalStore(informationDetailsBean.getId(), !informationDetailsBean.isIslike());
        } else if (type == 5) {
            likeMaking(informationDetailsBean.getId(), !informationDetailsBean.isIslike());
        }
    }

    /**
     * Body is the id plus the requested to flag; to is captured by the anonymous observer and
     * echoed back in onLikeInformation, so the listener learns which direction the server
     * accepted.
     */
    private void likeNewProduct(String informationId, boolean to) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);
        jsonObject.put("to", to);

        RetrofitHelper.getInformationService()
            .likeNewProduct(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                // The count passed on is the response's Integer data; no local arithmetic is done
                // on the previous count.
                @Override public void onSuccess(BaseResponse<Integer> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onLikeInformation(to, response.getData());
                    }
                }

            });
    }

    /**
     * Like request for typev 3 via likeInterview; body and callback match likeNewProduct.
     */
    private void likeInterview(String informationId, boolean to) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);
        jsonObject.put("to", to);

        RetrofitHelper.getInformationService()
            .likeInterview(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                @Override public void onSuccess(BaseResponse<Integer> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onLikeInformation(to, response.getData());
                    }
                }

            });
    }

    /**
     * Like request for typev 4 via likePhysicalStore; body and callback match likeNewProduct.
     */
    private void likePhysicalStore(String informationId, boolean to) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);
        jsonObject.put("to", to);

        RetrofitHelper.getInformationService()
            .likePhysicalStore(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                @Override public void onSuccess(BaseResponse<Integer> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onLikeInformation(to, response.getData());
                    }
                }

            });
    }

    /**
     * Like request for typev 5 via likeMaking; body and callback match likeNewProduct.
     */
    private void likeMaking(String informationId, boolean to) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);
        jsonObject.put("to", to);

        RetrofitHelper.getInformationService()
            .likeMaking(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                @Override public void onSuccess(BaseResponse<Integer> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onLikeInformation(to, response.getData());
                    }
                }

            });
    }


    /**
     * Same toggle pattern as likeInformationDetails, using isIsfav(): a bean with isfav false
     * sends to=true. As with likes, the bean is left as it was, and unmatched typev values never
     * reach onFavInformation.
     */
    public void favInformationDetails(InformationDetailsBean informationDetailsBean) {
        int type = informationDetailsBean.getTypev();
        if (type == 1) {
            favNewProduct(informationDetailsBean.getId(), !informationDetailsBean.isIsfav());
        } else if (type == 3) {
            favInterview(informationDetailsBean.getId(), !informationDetailsBean.isIsfav());
        } else if (type == 4) {
            favPhysicalStore(informationDetailsBean.getId(), !informationDetailsBean.isIsfav());
        } else if (type == 5) {
            favMaking(informationDetailsBean.getId(), !informationDetailsBean.isIsfav());
        }
    }

    /**
     * Body holds the id and the requested to flag; the response's Integer data is forwarded
     * together with that flag to onFavInformation.
     */
    private void favNewProduct(String informationId, boolean to) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);
        jsonObject.put("to", to);

        RetrofitHelper.getInformationService()
            .favNewProduct(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                @Override public void onSuccess(BaseResponse<Integer> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onFavInformation(to, response.getData());
                    }
                }

            });
    }

    /**
     * Favourite request for typev 3 via favInterview; identical body and callback to
     * favNewProduct.
     */
    private void favInterview(String informationId, boolean to) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);
        jsonObject.put("to", to);

        RetrofitHelper.getInformationService()
            .favInterview(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                @Override public void onSuccess(BaseResponse<Integer> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onFavInformation(to, response.getData());
                    }
                }

            });
    }

    /**
     * Favourite request for typev 4 via favPhysicalStore; identical body and callback to
     * favNewProduct.
     */
    private void favPhysicalStore(String informationId, boolean to) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);
        jsonObject.put("to", to);

        RetrofitHelper.getInformationService()
            .favPhysicalStore(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                @Override public void onSuccess(BaseResponse<Integer> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onFavInformation(to, response.getData());
                    }
                }

            });
    }

    /**
     * Favourite request for typev 5 via favMaking; identical body and callback to favNewProduct.
     */
    private void favMaking(String informationId, boolean to) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);
        jsonObject.put("to", to);

        RetrofitHelper.getInformationService()
            .favMaking(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                @Override public void onSuccess(BaseResponse<Integer> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onFavInformation(to, response.getData());
                    }
                }

            });
    }


    /**
     * Records a share for the item's typev; only the id is sent, no flag, and unmatched typev
     * values do nothing.
     */
    public void shareInformationDetails(InformationDetailsBean informationDetailsBean) {
        int type = informationDetailsBean.getTypev();
        if (type == 1) {
            shareNewProduct(informationDetailsBean.getId());
        } else if (type == 3) {
            shareInterview(informationDetailsBean.getId());
        } else if (type == 4) {
            sharePhysicalStore(informationDetailsBean.getId());
        } else if (type == 5) {
            shareMaking(informationDetailsBean.getId());
        }
    }

    /**
     * The response is typed as String, but its data is ignored; onSuccess alone triggers
     * onShareInformation.
     */
    private void shareNewProduct(String informationId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);

        RetrofitHelper.getInformationService()
            .shareNewProduct(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<String>>() {
                @Override public void onSuccess(BaseResponse<String> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onShareInformation();
                    }
                }

            });
    }

    /**
     * Share request for typev 3 via shareInterview; same body and callback as shareNewProduct.
     */
    private void shareInterview(String informationId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);

        RetrofitHelper.getInformationService()
            .shareInterview(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<String>>() {
                @Override public void onSuccess(BaseResponse<String> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onShareInformation();
                    }
                }

            });
    }

    /**
     * Share request for typev 4 via sharePhysicalStore; same body and callback as shareNewProduct.
     */
    private void sharePhysicalStore(String informationId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);

        RetrofitHelper.getInformationService()
            .sharePhysicalStore(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<String>>() {
                @Override public void onSuccess(BaseResponse<String> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onShareInformation();
                    }
                }

            });
    }

    /**
     * Share request for typev 5 via shareMaking; same body and callback as shareNewProduct.
     */
    private void shareMaking(String informationId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", informationId);

        RetrofitHelper.getInformationService()
            .shareMaking(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<String>>() {
                @Override public void onSuccess(BaseResponse<String> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onShareInformation();
                    }
                }

            });
    }

    /**
     * Loads one page of replies for fromId. Unlike the other requests here, it goes through
     * getToyMtmApiService and is wrapped with ProgressUtils.applyProgressBar(activity), which is
     * why an Activity is required. It does not depend on typev, and page and replayType are sent
     * as given, with no range check.
     */
    public void getReplyList(Activity activity, String fromId, int page, int replayType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("replay_type", replayType);
        jsonObject.put("fromid", fromId);
        jsonObject.put("page", page);
        // Page size is fixed at 60 and dateDesc is always sent as true; callers can change
        // neither, matching the fixed size used by the list and search models.
        jsonObject.put("size", 60);
        jsonObject.put("dateDesc", true);


        RetrofitHelper.getToyMtmApiService()
            .getReplyList(jsonObject)
            .compose(ProgressUtils.applyProgressBar(activity))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<ResponsePageBean<ReplyBean>>>() {
                // Passes the ResponsePageBean straight through; tracking which page comes next is
                // left to the listener.
                @Override public void onSuccess(BaseResponse<ResponsePageBean<ReplyBean>> response) {

                    if (onInformationDetailsListener != null) {
                        onInformationDetailsListener.onGetReplyList(response.getData());
                    }
                }

            });
    }
}
