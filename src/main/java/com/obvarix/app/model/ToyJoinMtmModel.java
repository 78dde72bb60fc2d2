/*
 * Issues three kinds of network requests and hands each decoded result to one registered listener:
 * a launch-verify lookup, a product search and an NFC label lookup. Each method builds a fastjson
 * request body and runs the call on the RxJava io scheduler. It then switches back to the Android
 * main thread and forwards the response data from onSuccess. The listener field is read when each
 * response arrives, not when the request starts, so setting or clearing it while a request is
 * running changes who receives the result. The requests are independent: no call order is required
 * and nothing is kept between them.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.mtm.NfcLabelBean;
import com.obvarix.app.model.entity.myself.LaunchVerifyBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ToyJoinMtmModel {
    /**
     * Null until setListener is called; while it is null, every successful response is dropped
     * without notice.
     */
    private OnToyJoinMtmModelListener mListener;

    public OnToyJoinMtmModelListener getListener() {
        return mListener;
    }

    public void setListener(OnToyJoinMtmModelListener listener) {
        this.mListener = listener;
    }

    /**
     * fromMtm only picks the endpoint, getProductMtmListByMtmId or getProductMtmList. The caller's
     * jsonObject is sent unchanged either way, and both results arrive through onRecList, so the
     * listener cannot tell which endpoint answered.
     */
    public void getLaunchVerifyBean(JSONObject jsonObject, boolean fromMtm){
        if(fromMtm){
            RetrofitHelper.getToyMtmApiService().getProductMtmListByMtmId(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseResponse<LaunchVerifyBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<LaunchVerifyBean> response) {
                            if (mListener!=null){
                                mListener.onRecList(response.getData());
                            }
                        }
                    });
        }else {
            RetrofitHelper.getToyMtmApiService().getProductMtmList(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseResponse<LaunchVerifyBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<LaunchVerifyBean> response) {
                            if (mListener!=null){
                                mListener.onRecList(response.getData());
                            }
                        }
                    });
        }
    }

    /**
     * Only keyword reaches the server, under the "id" key. code is captured and echoed back with
     * the result so the listener can pair each ToyBean with the request that produced it.
     */
    public void searchProductInfo(final String code, String keyword){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",keyword);
        RetrofitHelper.getMyselfApiService().searchProductInfo(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ToyBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ToyBean> response) {
                        if (mListener!=null){
                            mListener.onSearchProductInfo(code,response.getData());
                        }
                    }
                });
    }

    public void getNfcLabelList(final String uid){
        JSONObject object = new JSONObject();
        // For uid "u1" the body is {"targetid":"u1","targettype":1}; the type is fixed, so only
        // the target id varies between calls.
        object.put("targetid",uid);
        object.put("targettype",1);
        RetrofitHelper.getToyMtmApiService().getNfcLabelList(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<NfcLabelBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<NfcLabelBean>> response) {
                        if (mListener!=null){
                            mListener.onGetNfcLabelList(response.getData());
                        }
                    }
                });
    }

    public interface OnToyJoinMtmModelListener{
        void onRecList(LaunchVerifyBean verifyBean);
        void onSearchProductInfo(String code,ToyBean toyBean);

        void onGetNfcLabelList(List<NfcLabelBean> beans);
    }
}
