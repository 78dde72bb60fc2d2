/*
 * Loads the paged lists of information items, one public method per list kind, plus an
 * advertisement lookup, and hands each result to one registered listener. Every method builds a
 * fastjson body, calls a RetrofitHelper service on the io scheduler and delivers on the main
 * thread. All four list methods report through onInformationList, so the callback itself does not
 * say which list a result came from; keep track of that on the caller's side. Responses may arrive
 * in any order relative to one another, and the listener must be set first or results are dropped.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.RequestAdBean;
import com.obvarix.app.model.entity.information.InformationBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@SuppressWarnings("ALL")
public class InformationListModel {
    public interface OnInformationListModelListener {
        void onInformationList(List<InformationBean> informationBeans);

        void onGetAdData(List<RequestAdBean> requestAdBeans);
    }

    /**
     * Single callback target; each observer reads it when its response arrives and skips delivery
     * while it is null.
     */
    private OnInformationListModelListener onInformationListModelListener;

    public OnInformationListModelListener getOnInformationListModelListener() {
        return onInformationListModelListener;
    }

    public void setOnInformationListModelListener(OnInformationListModelListener onInformationListModelListener) {
        this.onInformationListModelListener = onInformationListModelListener;
    }

    /**
     * Unlike the list calls, this uses getToyWikiApiService rather than the information service,
     * and its result goes to onGetAdData.
     */
    public void getAdData(int position) {
        JSONObject jsonObject = new JSONObject();
        // Ad path is built from a shifted position: position 1 gives "app/news/0" and position 3
        // gives "app/news/2"; position 0 would produce "app/news/-1", since the value is not
        // range-checked.
        jsonObject.put("adpath", "app/news" + "/" + (position - 1));

        RetrofitHelper.getToyWikiApiService()
            .getAdData(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<List<RequestAdBean>>>() {
                @Override public void onSuccess(BaseResponse<List<RequestAdBean>> response) {
                    if (onInformationListModelListener != null) {
                        onInformationListModelListener.onGetAdData(response.getData());
                    }
                }

            });
    }

    /**
     * typeId is sent under the key mainid; all four list methods use the same fixed page size of
     * 60.
     */
    public void getNewProductList(int page, String typeId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("size", 60);
        jsonObject.put("mainid", typeId);

        RetrofitHelper.getInformationService()
            .getNewProductList(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<List<InformationBean>>>() {
                @Override public void onSuccess(BaseResponse<List<InformationBean>> response) {
                    if (onInformationListModelListener != null) {
                        onInformationListModelListener.onInformationList(response.getData());
                    }
                }

            });
    }

    /**
     * Takes no filter, only page and size, and posts to getInterviewList.
     */
    public void getInterviewList(int page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("size", 60);

        RetrofitHelper.getInformationService()
            .getInterviewList(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<List<InformationBean>>>() {
                @Override public void onSuccess(BaseResponse<List<InformationBean>> response) {
                    if (onInformationListModelListener != null) {
                        onInformationListModelListener.onInformationList(response.getData());
                    }
                }

            });
    }

    /**
     * Filters by city, sent under the key city alongside page and size.
     */
    public void getPhysicalStoreList(int page, String city) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("size", 60);
        jsonObject.put("city", city);

        RetrofitHelper.getInformationService()
            .getPhysicalStoreList(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<List<InformationBean>>>() {
                @Override public void onSuccess(BaseResponse<List<InformationBean>> response) {
                    if (onInformationListModelListener != null) {
                        onInformationListModelListener.onInformationList(response.getData());
                    }
                }

            });
    }

    /**
     * Same body as getInterviewList, posted to getMakingList instead.
     */
    public void getMakingList(int page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("size", 60);

        RetrofitHelper.getInformationService()
            .getMakingList(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<List<InformationBean>>>() {
                @Override public void onSuccess(BaseResponse<List<InformationBean>> response) {
                    if (onInformationListModelListener != null) {
                        onInformationListModelListener.onInformationList(response.getData());
                    }
                }

            });
    }
}
