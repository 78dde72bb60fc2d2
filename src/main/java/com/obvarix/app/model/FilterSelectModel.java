/*
 * Requests filter details for a pattern and passes the resulting list to one
 * OnFilterSelectModelListener. The call composes the ProgressUtils transformer built from the
 * Activity, runs on the IO scheduler and is observed on the main thread.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.PatternDetailBean;
import com.obvarix.app.model.entity.index.ResponsePattern;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FilterSelectModel {

    private OnFilterSelectModelListener modelListener;

    public void setModelListener(OnFilterSelectModelListener modelListener) {
        this.modelListener = modelListener;
    }

    public interface OnFilterSelectModelListener{
        void onGetFilterList(List<PatternDetailBean> beanList);
    }

    /**
     * The ResponsePattern is sent as the request body itself. The listener receives the data list
     * only if it is set when the response arrives; otherwise the result is dropped.
     */
    public void getFilterDetailList(Activity mActivity, ResponsePattern pattern) {
        RetrofitHelper.getToyWikiApiService().getFilterList(pattern)
                .compose(ProgressUtils.applyProgressBar(mActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<PatternDetailBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<PatternDetailBean>> response) {
                        if (modelListener != null){
                            modelListener.onGetFilterList(response.getData());
                        }
                    }
                });
    }
}
