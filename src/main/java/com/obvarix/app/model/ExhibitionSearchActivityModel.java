/*
 * Supports exhibition search with the same information-service calls as the exhibition list,
 * adding a keyword and a sort order to the list request. Results go to one
 * OnExhibitionSearchActivityModelListener, which is checked for null when each response arrives.
 * Every call runs on the IO scheduler and delivers on the main thread. No ad data is requested
 * here.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.information.ExhibitionBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ExhibitionSearchActivityModel {

    /**
     * Read at delivery time inside each observer, so setting it after a request starts still
     * routes that response to it.
     */
    private OnExhibitionSearchActivityModelListener onExhibitionSearchActivityModelListener;

    public OnExhibitionSearchActivityModelListener getOnExhibitionSearchActivityModelListener() {
        return onExhibitionSearchActivityModelListener;
    }

    public void setOnExhibitionSearchActivityModelListener(OnExhibitionSearchActivityModelListener onExhibitionSearchActivityModelListener) {
        this.onExhibitionSearchActivityModelListener = onExhibitionSearchActivityModelListener;
    }

    public interface OnExhibitionSearchActivityModelListener {
        void onExhibitionList(List<ExhibitionBean> exhibitionBeanList);

        void onAddExhibitionPageviews(int position, int pageviews);

        void onGetYearList(List<Integer> yearList);
    }

    /**
     * Fetches the years the search can filter by; the listener gets the list exactly as the server
     * returned it.
     */
    public void getYearList() {
        RetrofitHelper.getInformationService()
                .getYearList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<Integer>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<Integer>> response) {
                        if (onExhibitionSearchActivityModelListener != null) {
                            onExhibitionSearchActivityModelListener.onGetYearList(response.getData());
                        }
                    }
                });
    }

    /**
     * Sends five fields with size fixed at 60. keyword and sortBy are forwarded as given, and the
     * sort value is written under the key "sortby".
     */
    public void getExhibitionList(int page, int year, String keyword, String sortBy) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("size", 60);
        jsonObject.put("year", year);
        jsonObject.put("keyword",keyword);
        jsonObject.put("sortby", sortBy);
        RetrofitHelper.getInformationService()
                .getExhibitionList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ExhibitionBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ExhibitionBean>> response) {
                        if (onExhibitionSearchActivityModelListener != null) {
                            onExhibitionSearchActivityModelListener.onExhibitionList(response.getData());
                        }
                    }
                });
    }

    /**
     * The id is sent; position is kept by the observer and handed back with the new pageview count
     * so the caller can update that row.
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
                        if (onExhibitionSearchActivityModelListener != null) {
                            onExhibitionSearchActivityModelListener.onAddExhibitionPageviews(position, response.getData());
                        }
                    }
                });
    }
}
