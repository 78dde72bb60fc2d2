/*
 * Requests the ad list for one fixed ad path through the toy wiki service. It hands the returned
 * list, unchanged, to the listener on the main thread, or drops it if no listener is set.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.RequestAdBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ManualDetailsActivityModel  {

    private OnManualDetailsListener onManualDetailsListener;

    public void setOnManualDetailsListener(OnManualDetailsListener onManualDetailsListener) {
        this.onManualDetailsListener = onManualDetailsListener;
    }

    //获取广告数据
    public void getAdData(){
        JSONObject json = new JSONObject();
        // The ad path is fixed, so every call to getAdData asks for the ads of the same page,
        // whoever the caller is.
        json.put("adpath","app/CollectionGuide/pageinfo");
        RetrofitHelper.getToyWikiApiService().getAdData(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<RequestAdBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<RequestAdBean>> listBaseResponse) {
                        // The list is passed on as returned, without any checks on it.
                        if (onManualDetailsListener!=null){
                            onManualDetailsListener.onGetAdData(listBaseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Receives the ad list from getAdData on the main thread.
     */
    public interface OnManualDetailsListener {
        void onGetAdData(List<RequestAdBean> datas);
    }
}
