/*
 * Fetches the shows a user has published, 30 per page, and the detail of one show, delivering each
 * to one listener. Both requests run on the RxJava IO scheduler and deliver on the Android main
 * thread. The detail request also composes ProgressUtils with the caller's Activity.
 * getShowDetails takes a ToyLifeShowBean, the same type onGetShowList delivers, and sends only its
 * id.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.show.ShowDetailsBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyselfPublishShowActivityModel {

    private OnMyselfPublishShowListener onMyselfPublishShowListener;

    public OnMyselfPublishShowListener getOnMyselfPublishShowListener() {
        return onMyselfPublishShowListener;
    }

    public void setOnMyselfPublishShowListener(OnMyselfPublishShowListener onMyselfPublishShowListener) {
        this.onMyselfPublishShowListener = onMyselfPublishShowListener;
    }

    /**
     * 获取发布show list
     * @param uid
     * @param page
     */
    public void getShowList(String uid, int page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("page", page);
        // The page size is fixed at 30, and page is sent without a range check.
        jsonObject.put("size", 30);
        RetrofitHelper.getMyselfApiService().getPublishShowList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyLifeShowBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ToyLifeShowBean>> t) {
                        // The listener is read when the response arrives, so clearing it
                        // beforehand drops the page.
                        if (onMyselfPublishShowListener != null)
                            onMyselfPublishShowListener.onGetShowList(t.getData());
                    }
                });
    }

    /**
     * 获取秀详情
     */
    public void getShowDetails(Activity activity, ToyLifeShowBean data) {
        JSONObject jsonObject = new JSONObject();
        // data must be non-null, since calling getId() on null throws before any request starts.
        jsonObject.put("id", data.getId());
        RetrofitHelper.getShowApiService().getShowDetails(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ShowDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ShowDetailsBean> t) {
                        if (onMyselfPublishShowListener != null) onMyselfPublishShowListener.onShowDetails(t.getData());
                    }
                });
    }

    /**
     * The list callback gets one page per call; the detail callback gets one show.
     */
    public interface OnMyselfPublishShowListener {
        void onGetShowList(List<ToyLifeShowBean> data);
        void onShowDetails(ShowDetailsBean data);
    }
}
