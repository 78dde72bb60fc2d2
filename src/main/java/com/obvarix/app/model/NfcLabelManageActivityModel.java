/*
 * Lists the NFC labels attached to a target and unbinds single labels, reporting to one
 * OnNfcLabelManageListener. Both requests are JSON bodies sent on the IO scheduler, with results
 * delivered on the main thread. The list query sends the target id with targettype 1, while
 * unbinding sends only the label id.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.NfcLabelBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NfcLabelManageActivityModel {

    public interface OnNfcLabelManageListener {
        void onGetNfcLabelList(List<NfcLabelBean> nfcLabelBeans);

        /**
         * Receives back the same position that was passed to unbindNfcLabel; neither the model nor
         * the request changes it.
         */
        void unbindNfcLabel(int position);
    }

    private OnNfcLabelManageListener onNfcLabelManageListener;

    public OnNfcLabelManageListener getOnNfcLabelManageListener() {
        return onNfcLabelManageListener;
    }

    public void setOnNfcLabelManageListener(OnNfcLabelManageListener onNfcLabelManageListener) {
        this.onNfcLabelManageListener = onNfcLabelManageListener;
    }

    public void getNfcLabelList(String id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("targetid", id);
        jsonObject.put("targettype", 1);
        RetrofitHelper.getToyMtmApiService()
                .getNfcLabelList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<NfcLabelBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<NfcLabelBean>> response) {
                        if (onNfcLabelManageListener != null) {
                            onNfcLabelManageListener.onGetNfcLabelList(response.getData());
                        }
                    }
                });
    }

    /**
     * position never goes to the server. The observer captures it and echoes it to the listener on
     * success, so it describes the list as it stood when the call was made: index 3 comes back as
     * 3 even if an earlier row was removed in the meantime.
     */
    public void unbindNfcLabel(String id, int position) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        RetrofitHelper.getToyMtmApiService()
                .unbindNfcLabel(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onNfcLabelManageListener != null) {
                            onNfcLabelManageListener.unbindNfcLabel(position);
                        }
                    }
                });
    }

}
