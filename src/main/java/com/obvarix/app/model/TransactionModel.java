/*
 * Loads the user's transaction list and sends disable requests through the myself API service,
 * reporting both to one OnTransactionListener. Requests run on the IO scheduler and reply on the
 * main thread. Neither request checks the response code, and replies that arrive with no listener
 * set are dropped.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.myself.TransactionBean;
import com.obvarix.app.utils.ProgressUtils;
import com.obvarix.app.view.fragment.myself.MyselfTransactionFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TransactionModel {

    private MyselfTransactionFragment fragment;

    public void setFragment(MyselfTransactionFragment fragment) {
        this.fragment = fragment;
    }

    public interface OnTransactionListener{
        void onRecTransaction(List<TransactionBean> transactionBeanList);

        void onDoDisableSuccess();
    }

    private OnTransactionListener onTransactionListener;

    public void setOnTransactionListener(OnTransactionListener onTransactionListener) {
        this.onTransactionListener = onTransactionListener;
    }

    /**
     * Sends dataObject unchanged and forwards the TransactionBean list to onRecTransaction.
     */
    public void getTransactionData(JSONObject dataObject){
        RetrofitHelper.getMyselfApiService()
                .getTransactionList(dataObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<TransactionBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<TransactionBean>> baseResponse) {
                        if (onTransactionListener != null){
                            onTransactionListener.onRecTransaction(baseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Composes ProgressUtils.applyProgressBar with the activity before the schedulers are set. The
     * String data in the reply is discarded and onDoDisableSuccess gets no arguments, so any
     * updated list has to come from another getTransactionData call.
     */
    public void doDisable(Activity activity, JSONObject dataObject) {
        RetrofitHelper.getMyselfApiService()
                .doDisable(dataObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        if (onTransactionListener != null){
                            onTransactionListener.onDoDisableSuccess();
                        }
                    }
                });
    }
}
