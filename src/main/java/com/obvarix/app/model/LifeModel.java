/*
 * Loads pages of toy life posts and toggles a like on one post, passing results to a single
 * OnToyLifeListener on the main thread. Both requests go to the toy service on the io scheduler.
 * Values the listener needs, such as the onlytop flag or the list position, are captured by the
 * observer and echoed back rather than read from the response.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.ToyLifeInfoBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LifeModel {
    private OnToyLifeListener onToyLifeListener;

    public interface OnToyLifeListener {
        void onGetToyLifeList(List<ToyLifeInfoBean> toyLifeInfoBeans, boolean isonlyTop);

        void onLike(int position, ToyLifeInfoBean toyLifeInfoBean, int likeType);
    }

    public void setOnToyLifeListener(OnToyLifeListener onToyLifeListener) {
        this.onToyLifeListener = onToyLifeListener;
    }

    /**
     * Requests up to 60 posts per page. isonlyTop is both sent as onlytop and returned with the
     * list, so the listener can tell which kind of load produced it.
     */
    public void getToyLifeList(int page, boolean isonlyTop) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("size", 60);
        jsonObject.put("onlytop", isonlyTop);
        RetrofitHelper.getToyMtmApiService().getToyLifeList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyLifeInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ToyLifeInfoBean>> response) {
                        if (onToyLifeListener != null) {
                            onToyLifeListener.onGetToyLifeList(response.getData(), isonlyTop);
                        }
                    }
                });
    }

    public void likeToyLife(Activity activity, ToyLifeInfoBean toyLifeInfoBean, int position) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", toyLifeInfoBean.getId());
        // Sends the negated like flag, so a post already liked sends "to" false. The bean itself
        // is not updated here; onLike receives it unchanged, with the server's integer as
        // likeType.
        jsonObject.put("to", !toyLifeInfoBean.isIslike());
        RetrofitHelper.getToyMtmApiService().likeToyLife(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        if (onToyLifeListener != null) {
                            onToyLifeListener.onLike(position, toyLifeInfoBean, response.getData());
                        }
                    }
                });
    }
}
