/*
 * Requests the main type key/value pairs from the information service, always sending type 1, and
 * hands the list to the listener on the main thread.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.KeyValue;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@SuppressWarnings("ALL")
public class InformationModel {
    public interface OnInformationListener {
        void onGetMainTypes(List<KeyValue> mainTypeBeans);
    }

    /**
     * Only a setter exists for this field; until it is set, the result of getMainTypes is
     * discarded.
     */
    private OnInformationListener onInformationListener;

    public void setOnInformationListener(OnInformationListener onInformationListener) {
        this.onInformationListener = onInformationListener;
    }

    public void getMainTypes() {
        JSONObject jsonObject = new JSONObject();
        // The type value is fixed at 1; callers cannot ask for any other.
        jsonObject.put("type", 1);

        RetrofitHelper.getInformationService()
            .getMainTypes(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<List<KeyValue>>>() {
                @Override public void onSuccess(BaseResponse<List<KeyValue>> response) {
                    if (onInformationListener != null) {
                        onInformationListener.onGetMainTypes(response.getData());
                    }
                }

            });
    }
}
