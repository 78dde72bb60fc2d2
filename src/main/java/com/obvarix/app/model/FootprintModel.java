/*
 * Loads footprint records and passes the list to the footprint listener. A per-user endpoint is
 * used when a uid is given, and the default endpoint otherwise. Both branches run on the IO
 * scheduler and deliver on the main thread to the same callback.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.myself.MyselfFootprintBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FootprintModel {

    /**
     * Public, so callers may assign it directly as well as through the setter. It is read when
     * each response arrives, and when it is null the list is dropped.
     */
    public OnFootprintListener footprintListener;

    public void setFootprintListener(OnFootprintListener footprintListener) {
        this.footprintListener = footprintListener;
    }

    public interface OnFootprintListener{
        void onRecFootprintList(List<MyselfFootprintBean> footprintBeanList);
    }

    /**
     * A non-null uid is put into the caller's JSONObject before the call, so the same object still
     * carries it if reused; a null uid leaves the body exactly as given.
     */
    public void getFootprintData(Activity mActivity, JSONObject jsonObject,String uid) {
        if (uid != null){
            jsonObject.put("uid",uid );
            RetrofitHelper.getMyselfApiService()
                    .getUserFootprintList(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseResponse<List<MyselfFootprintBean>>>() {
                        @Override
                        public void onSuccess(BaseResponse<List<MyselfFootprintBean>> baseResponse) {
                            if (footprintListener != null){
                                footprintListener.onRecFootprintList(baseResponse.getData());
                            }
                        }
                    });
        }else {
            RetrofitHelper.getMyselfApiService()
                    .getFootprintList(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseResponse<List<MyselfFootprintBean>>>() {
                        @Override
                        public void onSuccess(BaseResponse<List<MyselfFootprintBean>> response) {
                            if (footprintListener != null){
                                footprintListener.onRecFootprintList(response.getData());
                            }
                        }
                    });
        }
    }
}
