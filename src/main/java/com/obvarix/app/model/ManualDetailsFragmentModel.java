/*
 * Loads the series entries of one guide id in a single request through the toy mtm service. It
 * delivers the list to the listener on the main thread, or discards it when no listener is set.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.ManualSeriesBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ManualDetailsFragmentModel  {

    private OnManualDetailsListener onManualDetailsListener;

    public void setOnManualDetailsListener(OnManualDetailsListener onManualDetailsListener) {
        this.onManualDetailsListener = onManualDetailsListener;
    }

    //获取玩具百科系列数据
    public void getManualDetailsList(String guideid){
        JSONObject json = new JSONObject();
        json.put("guideid",guideid);
        // Page 1 with size 9999 fetches the list in one request instead of page by page.
        json.put("page",1);
        json.put("size",9999);
        // guideid is sent exactly as passed in. No check is made for null or empty.
        RetrofitHelper.getToyMtmApiService().getManualDetailsList(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ManualSeriesBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ManualSeriesBean>> listBaseResponse) {
                        // The list is forwarded exactly as the response holds it.
                        if (onManualDetailsListener!=null){
                            onManualDetailsListener.onGetManualDetailsList(listBaseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Receives the series list for the requested guide id, on the main thread.
     */
    public interface OnManualDetailsListener {
        void onGetManualDetailsList(List<ManualSeriesBean> LIST);
    }
}
