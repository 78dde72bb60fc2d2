/*
 * Backs publishing a new-product information article: it loads main type options, the company list
 * and production progress options, then submits the article. Each loader is independent and
 * reports to its own callback on the single listener, so the three may finish in any order before
 * the submit. All requests run on the IO scheduler and call back on the main thread, and only
 * addNewProduct shows a progress bar, tied to the Activity passed in. The progress options arrive
 * as one raw config string that the listener must parse.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.KeyValue;
import com.obvarix.app.model.entity.information.ContentBean;
import com.obvarix.app.model.entity.mtm.CompanyBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

// 资讯 - 新品
public class PublishInformationNewProductActivityModel {

    /**
     * The field is looked up when each reply arrives, so one listener serves all four requests,
     * and none of them notifies anyone if it is null at that moment.
     */
    private OnPublishInformationNewProductActivityModelListener onPublishInformationNewProductActivityModelListener;

    public OnPublishInformationNewProductActivityModelListener getOnPublishInformationNewProductActivityModelListener() {
        return onPublishInformationNewProductActivityModelListener;
    }

    public void setOnPublishInformationNewProductActivityModelListener(OnPublishInformationNewProductActivityModelListener onPublishInformationNewProductActivityModelListener) {
        this.onPublishInformationNewProductActivityModelListener = onPublishInformationNewProductActivityModelListener;
    }

    /**
     * Each callback mirrors one request method. onAddInformation carries nothing, so the form
     * learns only that the submission reached onSuccess.
     */
    public interface OnPublishInformationNewProductActivityModelListener {
        void onGetMainTypes(List<KeyValue> keyValueList);

        void onCompanyList(List<CompanyBean> companyBeanList);

        void onGetProgressList(String progressStr);

        void onAddInformation();
    }

    /**
     * 获取新品分类
     */
    public void getMainTypes() {
        JSONObject jsonObject = new JSONObject();
        // type is fixed at 1 here, so this method cannot ask for any other type set.
        jsonObject.put("type", 1);
        RetrofitHelper.getInformationService()
                .getMainTypes(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<KeyValue>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<KeyValue>> response) {
                        if (onPublishInformationNewProductActivityModelListener != null) {
                            onPublishInformationNewProductActivityModelListener.onGetMainTypes(response.getData());
                        }
                    }
                });
    }

    /**
     * 获取公司列表
     */
    public void getCompanyList() {
        RetrofitHelper.getInformationService()
                .getCompanyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<CompanyBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<CompanyBean>> response) {
                        if (onPublishInformationNewProductActivityModelListener != null) {
                            onPublishInformationNewProductActivityModelListener.onCompanyList(response.getData());
                        }
                    }
                });
    }

    /**
     * 获取生产状态数据
     */
    public void getProgressList() {
        JSONObject jsonObject = new JSONObject();
        // The progress states come from a config entry keyed by this id, fetched through the
        // public API rather than the information service.
        jsonObject.put("id", "app:product:progres:type");
        RetrofitHelper.getPublicApiService()
                .getConfigById(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onPublishInformationNewProductActivityModelListener != null) {
                            onPublishInformationNewProductActivityModelListener.onGetProgressList(response.getData());
                        }
                    }
                });
    }

    /**
     * mainid, productid and producturl are optional: when one of them is null, its key is left out
     * of the body entirely. companyid, productionprogre, showstyle, title, cover and contentList
     * are always put, even when null. For example, passing producturl as null yields a body with
     * no producturl key.
     */
    public void addNewProduct(Activity context, String companyid, String mainid, String productid, String productionprogre, String showstyle, String title, String cover, String producturl, List<ContentBean> contentBeanList) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("companyid", companyid);
        if (mainid != null) {
            jsonObject.put("mainid", mainid);
        }
        if (productid != null) {
            jsonObject.put("productid", productid);
        }
        jsonObject.put("productionprogre", productionprogre);
        jsonObject.put("showstyle", showstyle);
        jsonObject.put("title", title);
        jsonObject.put("cover", cover);
        if (producturl != null) {
            jsonObject.put("producturl", producturl);
        }
        jsonObject.put("contentList", contentBeanList);

        // Unlike the three loaders, this call shows a progress bar bound to the passed Activity
        // while it runs.
        RetrofitHelper.getInformationService()
                .addNewProduct(jsonObject)
                .compose(ProgressUtils.applyProgressBar(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onPublishInformationNewProductActivityModelListener != null) {
                            onPublishInformationNewProductActivityModelListener.onAddInformation();
                        }
                    }
                });

    }
}
