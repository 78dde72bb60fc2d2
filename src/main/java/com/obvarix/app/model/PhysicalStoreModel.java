/*
 * Supplies store listings together with a banner ad list, a configured city list and a city record
 * from the public API's ipToCity call, which takes no input. Each method sends one request through
 * a RetrofitHelper service, runs it on the IO scheduler and hands the unchecked response data to
 * the matching callback of the single OnPhysicalStoreModelListener on the main thread. Nothing
 * orders the calls, so a screen may fire them together and receive the answers in any order.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.IpToCityBean;
import com.obvarix.app.model.entity.index.RequestAdBean;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PhysicalStoreModel {

    /**
     * The field is read when each response arrives, so replacing the listener redirects the
     * results of requests still in flight.
     */
    private OnPhysicalStoreModelListener onPhysicalStoreModelListener;

    public OnPhysicalStoreModelListener getOnPhysicalStoreModelListener() {
        return onPhysicalStoreModelListener;
    }

    public void setOnPhysicalStoreModelListener(OnPhysicalStoreModelListener onPhysicalStoreModelListener) {
        this.onPhysicalStoreModelListener = onPhysicalStoreModelListener;
    }

    /**
     * Each callback matches one request method. onGetCityList gets the raw config string, which
     * the listener must parse itself.
     */
    public interface OnPhysicalStoreModelListener {
        void onGetAdData(List<RequestAdBean> adBeanList);

        void onGetCityList(String cityList);

        void onInformationList(List<InformationBean> informationList);

        void onIpToCity(IpToCityBean ipToCityBean);
    }

    public void getAdData() {
        JSONObject jsonObject = new JSONObject();
        // The ad list is chosen solely by this fixed adpath value.
        jsonObject.put("adpath", "app/news/3"); // 实体店
        RetrofitHelper.getToyWikiApiService().getAdData(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<RequestAdBean>>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<RequestAdBean>> response) {
                        if (onPhysicalStoreModelListener != null) {
                            onPhysicalStoreModelListener.onGetAdData(response.getData());
                        }
                    }
                });
    }

    /**
     * Page size is fixed at 60 and the city is sent as given, so only the page number moves
     * through the results.
     */
    public void getPhysicalStoreList(int page, String cityStr) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("size", 60);
        jsonObject.put("city", cityStr);
        RetrofitHelper.getInformationService()
                .getPhysicalStoreList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<InformationBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<InformationBean>> response) {
                        if (onPhysicalStoreModelListener != null) {
                            onPhysicalStoreModelListener.onInformationList(response.getData());
                        }
                    }
                });
    }

    /**
     * Sends no body. The listener gets the IpToCityBean whatever the response code, so it has to
     * handle missing fields.
     */
    public void ipToCity() {
        RetrofitHelper.getPublicApiService()
                .ipToCity()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<IpToCityBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<IpToCityBean> response) {
                        if (onPhysicalStoreModelListener != null) {
                            onPhysicalStoreModelListener.onIpToCity(response.getData());
                        }
                    }
                });
    }

    /**
     * The city list comes from a config entry looked up by id and is shown with a progress bar
     * tied to the given Activity. The data arrives as a String, not as a parsed list.
     */
    public void getCityList(Activity activity) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", "app:news:citylist");
        RetrofitHelper.getPublicApiService()
                .getConfigById(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onPhysicalStoreModelListener != null) {
                            onPhysicalStoreModelListener.onGetCityList(response.getData());
                        }
                    }
                });
    }
}
