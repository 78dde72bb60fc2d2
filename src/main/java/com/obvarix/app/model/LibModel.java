/*
 * Network layer for the toy library screen. It loads user statistics, pages of toy entries and the
 * user's groups, submits a form and deletes a group, reporting each result to one ToyMtmListener.
 * Every call runs on the io scheduler and delivers on the main thread, and only onSuccess is
 * handled. Three of the callbacks fire only when the response code is 0, while statistics and form
 * submission forward data whatever the code.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.MyApplication;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.GroupBean;
import com.obvarix.app.model.entity.mtm.ResponseMtmPattern;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.model.entity.myself.RequestUserStatisticsBean;
import com.obvarix.app.utils.ProgressUtils;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class LibModel {
    /**
     * Shared receiver for all results; while it is null, responses are dropped.
     */
    private ToyMtmListener toyMtmListener;
    private LibFragment fragment;

    /**
     * Callbacks arrive on the main thread, one per request method.
     */
    public interface ToyMtmListener {
        void onToyMtmList(List<ToyMtmBean> toyMtmBeans);

        void submitMtm(Map<String, String> data);

        void onGetGroupList(List<GroupBean> groupBeans);

        void onRemoveMtmGroup(int position);

        void onGetToyTypeInfo(RequestUserStatisticsBean requestUserStatisticsBean);
    }

    public void setToyMtmListener(ToyMtmListener toyMtmListener) {
        this.toyMtmListener = toyMtmListener;
    }

    public void setFragment(LibFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The caller builds the request body; its data is forwarded to onGetToyTypeInfo without
     * checking the response code.
     */
    public void getUserStaticsMsg(JSONObject jsonObject) {
        RetrofitHelper.getMyselfApiService().getUserStatics(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestUserStatisticsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestUserStatisticsBean> response) {
                        if (toyMtmListener != null)
                            toyMtmListener.onGetToyTypeInfo(response.getData());
                    }
                });
    }


    /**
     * Posts the pattern object directly. On code 0 the list, possibly null, goes to onToyMtmList;
     * any other code is ignored without notice.
     */
    public void getToyMtmPage(ResponseMtmPattern pattern) {
        RetrofitHelper.getToyMtmApiService().getToyMtmList(pattern)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyMtmBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ToyMtmBean>> response) {
                        if (toyMtmListener != null && response.getCode() == 0) {
                            toyMtmListener.onToyMtmList(response.getData());
                        }
                    }
                });
    }

    /**
     * Sends the map as the form and applies the ProgressUtils progress transformer for the
     * activity; the map the server returns is passed to submitMtm.
     */
    public void submitToyToMtm(Activity activity, Map<String, String> stringHashMap) {
        RetrofitHelper.getToyMtmApiService().submitMtmForm(stringHashMap)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> response) {
                        if (toyMtmListener != null) {
                            toyMtmListener.submitMtm(response.getData());
                        }
                    }
                });
    }

    public void getMtmGroupList() {
        // Reads the user saved under user_info_key, which LoginCodeModel.getUserInfo writes after
        // login, and sends its id as uid. A user must be stored before this is called.
        UserBean userBean = MyApplication.getIntense().getSp().query("user_info_key", UserBean.class);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid",userBean.getId());
        RetrofitHelper.getToyMtmApiService().getMtmGroupList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<GroupBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GroupBean>> response) {
                        if (toyMtmListener != null && response.getCode() == 0) {
                            toyMtmListener.onGetGroupList(response.getData());
                        }
                    }
                });
    }

    /**
     * The position is never sent; the observer keeps it so the listener can remove that row. For
     * example, removeMtmGroup(2, "g1") posts {"id":"g1"} and, on code 0, calls
     * onRemoveMtmGroup(2).
     */
    public void removeMtmGroup(int position, String id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        RetrofitHelper.getToyMtmApiService().removeMtmGroup(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (toyMtmListener != null && response.getCode() == 0) {
                            toyMtmListener.onRemoveMtmGroup(position);
                        }
                    }
                });
    }
}
