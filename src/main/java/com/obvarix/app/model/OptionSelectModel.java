/*
 * Fetches a list of options from the toy wiki API for a caller-built JSON query and passes it, on
 * the main thread, to the one listener set through setSelectModelListener.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.OptionBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OptionSelectModel {

    public interface OptionSelectModelListener {
        void onSelectOneData(List<OptionBean> optionBeanList);
    }

    private OptionSelectModelListener selectModelListener;

    public void setSelectModelListener(OptionSelectModelListener selectModelListener) {
        this.selectModelListener = selectModelListener;
    }

    /**
     * The body is sent exactly as given, so the caller decides every filter field. The result goes
     * to onSelectOneData whatever the response code, and is dropped if no listener is set.
     */
    public void getOptionList(JSONObject jsonObject) {
        RetrofitHelper.getToyWikiApiService().getOptionList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<OptionBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<OptionBean>> response) {
                        if (selectModelListener != null) {
                            selectModelListener.onSelectOneData(response.getData());
                        }
                    }
                });
    }
}
