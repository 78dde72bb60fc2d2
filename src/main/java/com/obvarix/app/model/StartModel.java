/*
 * Fetches label info from the MTM API service with a fixed target type. It reports either the
 * decoded ToyMtmBean or a bare error signal to one OnStartListener, on the main thread.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StartModel {
    private OnStartListener onStartListener;

    public void getLabelInfo(String id, String code) {
        JSONObject object = new JSONObject();
        object.put("id", id);
        object.put("code", code);
        // targettype is always sent as the number 1 next to the caller's values, so
        // getLabelInfo("7", "A1") sends {"id":"7","code":"A1","targettype":1}.
        object.put("targettype", 1);
        RetrofitHelper
                .getToyMtmApiService().getLabelInfoFromHtml(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ToyMtmBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ToyMtmBean> response) {
                        if (onStartListener != null) {
                            onStartListener.onGetLabelInfo(response.getData());
                        }
                    }

                    // The base handler's onError runs first, then the listener is told with no
                    // details, because the Throwable is not passed on.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (onStartListener != null) {
                            onStartListener.onError();
                        }
                    }
                });
    }

    public OnStartListener getOnStartListener() {
        return onStartListener;
    }

    public void setOnStartListener(OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }

    public interface OnStartListener {
        void onError();

        void onGetLabelInfo(ToyMtmBean data);
    }
}
