/*
 * Loads exhibition data from two Retrofit services and reports each successful result to one
 * OnExhibitionModelListener. The ad request goes to the ToyWiki service, while the year list,
 * exhibition pages and pageview increment go to the information service. Each chain runs on the IO
 * scheduler and delivers on the main thread, with the listener checked for null at delivery time.
 * No call depends on another, so a screen may request the years and the first page in either
 * order.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.RequestAdBean;
import com.obvarix.app.model.entity.information.ExhibitionBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ExhibitionModel {

    /**
     * Read only inside the observers, so it can be set or swapped after a request has started and
     * still receive that response.
     */
    private OnExhibitionModelListener onExhibitionModelListener;

    public OnExhibitionModelListener getOnExhibitionModelListener() {
        return onExhibitionModelListener;
    }

    public void setOnExhibitionModelListener(OnExhibitionModelListener onExhibitionModelListener) {
        this.onExhibitionModelListener = onExhibitionModelListener;
    }

    public interface OnExhibitionModelListener {
        void onExhibitionList(List<ExhibitionBean> exhibitionBeanList);

        void onAddExhibitionPageviews(int position, int pageviews);

        void onGetAdData(List<RequestAdBean> responseAdBeanList);

        void onGetYearList(List<Integer> yearList);
    }

    /**
     * The body carries only a fixed ad path, so callers cannot ask for a different placement
     * through this method.
     */
    public void getAdData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("adpath", "app/news/2");
        RetrofitHelper.getToyWikiApiService()
                .getAdData(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<RequestAdBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RequestAdBean>> response) {
                        if (onExhibitionModelListener != null) {
                            onExhibitionModelListener.onGetAdData(response.getData());
                        }
                    }
                });
    }

    public void getYearList() {
        RetrofitHelper.getInformationService()
                .getYearList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<Integer>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<Integer>> response) {
                        if (onExhibitionModelListener != null) {
                            onExhibitionModelListener.onGetYearList(response.getData());
                        }
                    }
                });
    }

    /**
     * Page size is fixed at 60, so page 3 sends {page:3, size:60, year} with the year passed
     * through as given; nothing checks it against the list from getYearList.
     */
    public void getExhibitionList(int page, int year) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("size", 60);
        jsonObject.put("year", year);
        RetrofitHelper.getInformationService()
                .getExhibitionList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ExhibitionBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ExhibitionBean>> response) {
                        if (onExhibitionModelListener != null) {
                            onExhibitionModelListener.onExhibitionList(response.getData());
                        }
                    }
                });
    }

    /**
     * Only the exhibition id goes to the server. position stays local, captured by the observer
     * and paired with the returned count so the caller knows which row to refresh.
     */
    public void addExhibitionPageviews(String exhibitionId, int position) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", exhibitionId);
        RetrofitHelper.getInformationService()
                .addExhibitionPageviews(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        if (onExhibitionModelListener != null) {
                            onExhibitionModelListener.onAddExhibitionPageviews(position, response.getData());
                        }
                    }
                });
    }
}
