/*
 * Searches information items by keyword, with paging, sort and showtype options, and unwraps each
 * hit's itemdata into a plain InformationBean list for the listener. Results arrive on the main
 * thread through the single registered listener and are skipped while it is null.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.model.entity.information.InformationSearchBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class InformationSearchActivityModel {
    public interface OnInformationSearchModelListener {
        void onInformationList(List<InformationBean> informationBeans);
    }

    private OnInformationSearchModelListener onInformationSearchModelListener;

    public OnInformationSearchModelListener getOnInformationSearchModelListener() {
        return onInformationSearchModelListener;
    }

    public void setOnInformationSearchModelListener(OnInformationSearchModelListener onInformationSearchModelListener) {
        this.onInformationSearchModelListener = onInformationSearchModelListener;
    }

    /**
     * All four parameters go into the body as given, with a fixed size of 60; sort and showtype
     * are passed through without interpretation.
     */
    public void searchInformationList(String keyword, int page, String sort, String showtype) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("size", 60);
        jsonObject.put("keyword", keyword);
        jsonObject.put("sort", sort);
        jsonObject.put("showtype", showtype);

        RetrofitHelper.getInformationService()
            .searchInformationList(jsonObject)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DefaultObserver<BaseResponse<List<InformationSearchBean>>>() {
                @Override public void onSuccess(BaseResponse<List<InformationSearchBean>> response) {
                    if (onInformationSearchModelListener != null) {
                        // A null data list skips the callback entirely, whereas an empty list
                        // still calls onInformationList with an empty list.
                        if (response.getData() != null) {
                            List<InformationBean> list = new ArrayList<>();
                            for (int i = 0; i < response.getData().size(); i++) {
                                InformationBean itemdata = response.getData().get(i).getItemdata();
                                // Hits without itemdata are dropped, so the list can be shorter
                                // than the page: three hits with the middle one empty yield two
                                // beans, in their original order.
                                if (itemdata != null) {
                                    list.add(itemdata);
                                }
                            }
                            onInformationSearchModelListener.onInformationList(list);
                        }
                    }
                }

            });
    }
}
