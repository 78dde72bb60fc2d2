/*
 * Fetches the main category list from the toy wiki API on the io scheduler. It hands the list, on
 * the main thread, to the listener set through setCategoryListener. The response code is not
 * checked, and failures are left to DefaultObserver without any listener callback.
 */
package com.obvarix.app.model;

import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.MainCategoryBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 明细表的选择种类接口
 */
public class CategorySelectModel {

    private OnCategoryListener categoryListener;

    public void setCategoryListener(OnCategoryListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    public void getMainCategoryList(){
        RetrofitHelper.getToyWikiApiService()
                .getMainCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<MainCategoryBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MainCategoryBean>> data) {
                        if (categoryListener != null) {
                            // A listener set after the request starts still receives the result,
                            // because the field is read when data arrives.
                            categoryListener.onCategoryList(data.getData());
                        }
                    }
                });
    }

    public interface OnCategoryListener {
        void onCategoryList(List<MainCategoryBean> categoryBeanList);
    }


}
