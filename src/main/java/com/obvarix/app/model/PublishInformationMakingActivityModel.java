/*
 * Supports publishing a making-type information article by loading the company list and submitting
 * the article. getCompanyList and addMaking each run their request on the IO scheduler and call
 * back on the main thread to the one listener field. addMaking also shows a progress bar tied to
 * the caller's Activity while its request runs. The submit reports success with no payload, so the
 * caller gets no id or message back.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.information.ContentBean;
import com.obvarix.app.model.entity.mtm.CompanyBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

// 资讯 - 制作
public class PublishInformationMakingActivityModel {

    /**
     * A null listener at reply time makes responses vanish without notice, since both observers
     * skip the callback in that case.
     */
    private OnPublishInformationMakingActivityModelListener onPublishInformationMakingActivityModelListener;

    public OnPublishInformationMakingActivityModelListener getOnPublishInformationMakingActivityModelListener() {
        return onPublishInformationMakingActivityModelListener;
    }

    public void setOnPublishInformationMakingActivityModelListener(OnPublishInformationMakingActivityModelListener onPublishInformationMakingActivityModelListener) {
        this.onPublishInformationMakingActivityModelListener = onPublishInformationMakingActivityModelListener;
    }

    public interface OnPublishInformationMakingActivityModelListener {
        void onCompanyList(List<CompanyBean> companyBeanList);

        void onAddInformation();
    }

    public void getCompanyList() {
        RetrofitHelper.getInformationService()
                .getCompanyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<CompanyBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<CompanyBean>> response) {
                        if (onPublishInformationMakingActivityModelListener != null) {
                            onPublishInformationMakingActivityModelListener.onCompanyList(response.getData());
                        }
                    }
                });
    }

    /**
     * The body carries showstyle, title, cover and the content blocks (as contentList) exactly as
     * passed, with no null checks. addNewProduct in the new-product model differs: it leaves out
     * optional fields that are null.
     */
    public void addMaking(Activity activity, String showstyle, String title, String cover, List<ContentBean> contentBeanList) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("showstyle", showstyle);
        jsonObject.put("title", title);
        jsonObject.put("cover", cover);
        jsonObject.put("contentList", contentBeanList);
        RetrofitHelper.getInformationService()
                .addMaking(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // Any reply that reaches onSuccess, whatever its code or body, is reported
                        // as a completed add.
                        if (onPublishInformationMakingActivityModelListener != null) {
                            onPublishInformationMakingActivityModelListener.onAddInformation();
                        }
                    }
                });

    }

}
