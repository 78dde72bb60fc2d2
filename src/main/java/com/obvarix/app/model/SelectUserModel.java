/*
 * Searches users by nickname one page at a time and passes each response's list to the registered
 * OnUserListener on the Android main thread. The request runs on the IO scheduler, and results
 * that arrive while no listener is set are discarded.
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

/**
 * 选择用户
 */
public class SelectUserModel {

    private OnUserListener onUserListener;

    public void setOnUserListener(OnUserListener onUserListener) {
        this.onUserListener = onUserListener;
    }

    /**
     * Page size is fixed at 60, the page number goes under "page", and the nickname is sent
     * unchanged. For example, page 1 and "tom" give {"page":1,"size":60,"nickname":"tom"}.
     */
    public void getUserListByNickname(int page,String nickname){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page",page);
        jsonObject.put("size",60);
        jsonObject.put("nickname",nickname);
        RetrofitHelper.getToyMtmApiService().getUserListByNickname(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<UserBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UserBean>> response) {
                        if (onUserListener != null) {
                            onUserListener.onUserList(response.getData());
                        }
                    }
                });
    }

    public interface OnUserListener{
        void onUserList(List<UserBean> list);
    }

}
