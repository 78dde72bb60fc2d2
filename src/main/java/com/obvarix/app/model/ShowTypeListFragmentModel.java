/*
 * Loads a paged list of posts filtered by show type and main type, and one post's details. Each
 * request runs on the IO scheduler, and both results are reported through the single
 * OnShowListListener on the Android main thread. Details loading passes through
 * ProgressUtils.applyProgressBar for the caller's Activity; the list request does not. Results
 * that arrive while no listener is set are dropped.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.show.ShowDetailsBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShowTypeListFragmentModel {

    private OnShowListListener onShowListListener;

    public OnShowListListener getOnShowListListener() {
        return onShowListListener;
    }

    public void setOnShowListListener(OnShowListListener onShowListListener) {
        this.onShowListListener = onShowListListener;
    }

    /**
     * Uses 30 items per page and passes the body to GT.log before sending. For example, showType
     * "a", mainType "b" and page 1 give {"showtype":"a","maintype":"b","page":1,"size":30}.
     */
    public void getShowList(String showType,String mainType,int page){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("showtype",showType);
        jsonObject.put("maintype",mainType);
        jsonObject.put("page",page);
        jsonObject.put("size",30);
        GT.log(jsonObject);
        RetrofitHelper.getShowApiService().getShowList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyLifeShowBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ToyLifeShowBean>> response) {
                        if (onShowListListener != null) {
                            onShowListListener.onGetList(response.getData());
                        }
                    }
                });
    }

    /**
     * Only the bean's id is sent, so a null bean throws before any request; the details reach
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
                        if (onShowListListener != null) {
                            onShowListListener.onShowDetails(response.getData());
                        }
                    }
                });
    }

    /**
     * Both callbacks receive the response's data as returned.
     */
    public interface OnShowListListener {
        void onGetList(List<ToyLifeShowBean> list);
        void onShowDetails(ShowDetailsBean showDetailsBean);
    }
}
