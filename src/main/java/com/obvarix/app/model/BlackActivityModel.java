/*
 * Runs two requests against the myself API service: one loads a list of UserBean, and one removes
 * an entry by id. Each request is fetched on the io scheduler and delivered on the main thread.
 * Results go to the OnBlackListener set beforehand. Errors are left to DefaultObserver and reach
 * no listener callback.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.login.UserBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BlackActivityModel {

    private OnBlackListener onBlackListener;

    public OnBlackListener getOnBlackListener() {
        return onBlackListener;
    }

    public void setOnBlackListener(OnBlackListener onBlackListener) {
        this.onBlackListener = onBlackListener;
    }

    /**
     * 获取黑名单数据
     */
    public void getBlackList() {
        RetrofitHelper.getMyselfApiService()
                .getBlackList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<UserBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UserBean>> data) {
                        if (onBlackListener != null) {
                            // The response code is not checked, so any successful response reaches
                            // the listener with whatever data it holds.
                            onBlackListener.onGetBlackList(data.getData());
                        }
                    }
                });
    }

    /**
     * 移除黑名单数据
     *
     * @param id
     */
    public void removeBlack(final int position, String id) {
        // position is not sent to the server; it is captured for the callback, so a call with
        // position 3 reports onRemoveBlack(3) once the server responds.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        RetrofitHelper.getMyselfApiService()
                .removeBlack(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        if (onBlackListener != null) {
                            // Reports only the position; the string in the response is ignored.
                            onBlackListener.onRemoveBlack(position);
                        }
                    }
                });
    }

    public interface OnBlackListener {
        void onGetBlackList(List<UserBean> blackList);

        void onRemoveBlack(int position);
    }
}
