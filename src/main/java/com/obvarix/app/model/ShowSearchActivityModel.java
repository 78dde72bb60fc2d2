/*
 * Backs a search screen: it finds users and posts by keyword, loads one post's details, and sends
 * follow requests. Each method builds or takes a fastjson body, runs the call on the IO scheduler
 * and reports on the Android main thread through the single OnShowSearchListener, skipping the
 * callback when none is set. Both searches page by 10 items. Details loading goes through
 * ProgressUtils.applyProgressBar with the caller's Activity.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.show.ShowDetailsBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 搜索
 */
public class ShowSearchActivityModel {


    /**
     * Read when each response arrives, not when the request starts, so replacing the listener
     * mid-request redirects that result to the new listener.
     */
    private OnShowSearchListener onShowSearchListener;

    public OnShowSearchListener getOnShowSearchListener() {
        return onShowSearchListener;
    }

    public void setOnShowSearchListener(OnShowSearchListener onShowSearchListener) {
        this.onShowSearchListener = onShowSearchListener;
    }

    /**
     * Sends the keyword, the page and a fixed size of 10. For example, keyword "car" and page 1
     * give {"keyword":"car","page":1,"size":10}.
     */
    public void searchUserList(String keyword,int page){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("keyword",keyword);
        jsonObject.put("page",page);
        jsonObject.put("size",10);
        RetrofitHelper.getShowApiService().searchUserList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<UserBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UserBean>> response) {
                        if (onShowSearchListener != null) {
                            onShowSearchListener.onSearchUserList(response.getData());
                        }
                    }
                });
    }

    /**
     * The sort argument is sent under "sortDesc", and showtype passes through unchanged, both
     * alongside the fixed size of 10.
     */
    public void searchShowList(String keyword,int page, String sort, String showtype){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("keyword",keyword);
        jsonObject.put("page",page);
        jsonObject.put("size",10);
        jsonObject.put("sortDesc",sort);
        jsonObject.put("showtype",showtype);
        RetrofitHelper.getShowApiService().searchShowList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyLifeShowBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ToyLifeShowBean>> response) {
                        if (onShowSearchListener != null) {
                            onShowSearchListener.onSearchShowList(response.getData());
                        }
                    }
                });
    }

    /**
     * Only the bean's id is sent, so the bean must be non-null; the full details come back through
     * onShowDetails.
     */
    public void getShowDetails(Activity activity,ToyLifeShowBean toyLifeShowBean){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",toyLifeShowBean.getId());
        RetrofitHelper.getShowApiService().getShowDetails(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ShowDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ShowDetailsBean> response) {
                        if (onShowSearchListener != null) {
                            onShowSearchListener.onShowDetails(response.getData());
                        }
                    }
                });
    }

    /**
     * The caller builds the whole request body, which is forwarded unchanged to the follow
     * endpoint of the myself API service; no listener method is called for the response.
     */
    public void followedUser(JSONObject jsonObject){
        RetrofitHelper.getMyselfApiService().followUser(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {

                    }
                });
    }

    /**
     * Three callbacks, one for each method that reports a result, each receiving the response's
     * data.
     */
    public interface OnShowSearchListener {
        void onSearchUserList(List<UserBean> list);
        void onSearchShowList(List<ToyLifeShowBean> list);
        void onShowDetails(ShowDetailsBean showDetailsBean);
    }

}
