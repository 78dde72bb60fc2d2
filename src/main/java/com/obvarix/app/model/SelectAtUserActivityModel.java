/*
 * Searches users for the @-mention picker through the toy MTM API service and passes each page of
 * results to one OnUserListener on the Android main thread.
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

public class SelectAtUserActivityModel {

    private OnUserListener onUserListener;

    public void setOnUserListener(OnUserListener onUserListener) {
        this.onUserListener = onUserListener;
    }

    public interface OnUserListener{
        void onUserList(List<UserBean> userBeanList);
    }

    /**
     * 成长记录@用户列表
     */
    public void getUserList(int current, String keyword){
        // Pages are fixed at 60 users. current is sent under the key page and keyword is sent
        // unchanged, so the caller keeps track of paging and filtering.
        JSONObject object = new JSONObject();
        object.put("page", current);
        object.put("size", 60);
        object.put("keyword", keyword);
        RetrofitHelper.getToyMtmApiService()
                .getUserList(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<UserBean>>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<UserBean>> listBaseResponse) {
                        if (onUserListener != null){
                            // The raw list is handed over as received; with no listener set, it is
                            // dropped.
                            onUserListener.onUserList(listBaseResponse.getData());
                        }
                    }
                });
    }

}
