/*
 * Loads the items of an MTM group page by page and submits a chosen set of items to a group,
 * reporting each result through one registered OnSelectToyMtmListener. Both methods build a
 * fastjson body, run the request on the RxJava IO scheduler and hand the response to the listener
 * on the Android main thread. The listener field is read only when a response arrives, so it must
 * be set before then; if it is null at that moment, the result is dropped.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

public class SelectToyMtmActivityModel {

    private OnSelectToyMtmListener onSelectToyMtmListener;

    public OnSelectToyMtmListener getOnSelectToyMtmListener() {
        return onSelectToyMtmListener;
    }

    public void setOnSelectToyMtmListener(OnSelectToyMtmListener onSelectToyMtmListener) {
        this.onSelectToyMtmListener = onSelectToyMtmListener;
    }

    /**
     * Requests one page of 60 items, with the page number sent as "current" and the filters nested
     * under "where". For example, page 2, group "g1" and name "bear" give
     * {"current":2,"size":60,"where":{"mtmGroupId":"g1","name":"bear"}}.
     */
    public void getMtmGroupItemList(int page,String mtmGroupId,String name){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("current",page);
        jsonObject.put("size",60);
        JSONObject whereJsonObject = new JSONObject();
        whereJsonObject.put("mtmGroupId",mtmGroupId);
        whereJsonObject.put("name",name);
        jsonObject.put("where",whereJsonObject);
        RetrofitHelper.getToyMtmApiService().getMtmSubGroupItemList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyMtmBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ToyMtmBean>> response) {
                        if (onSelectToyMtmListener != null) {
                            onSelectToyMtmListener.onGroupItemList(response.getData());
                        }
                    }
                });
    }

    /**
     * Sends only the ids of the given beans as "mtmIdList", in list order and with duplicates
     * kept. For example, beans with ids "a" and "b" yield ["a","b"]. A null list throws before any
     * request is made.
     */
    public void addMtmGroupItemList(String mtmGroupId,List<ToyMtmBean> list){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mtmGroupId",mtmGroupId);
        jsonObject.put("mtmIdList",list.stream().map(new Function<ToyMtmBean, String>() {
            @Override
            public String apply(ToyMtmBean toyMtmBean) {
                return toyMtmBean.getId();
            }
        }).collect(Collectors.toList()));
        RetrofitHelper.getToyMtmApiService().addMtmGroupItemList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onSelectToyMtmListener != null) {
                            onSelectToyMtmListener.onAddMtmGroupItemList();
                        }
                    }
                });
    }

    public interface OnSelectToyMtmListener{
        void onGroupItemList(List<ToyMtmBean> list);
        void onAddMtmGroupItemList();
    }

}
