/*
 * Searches the parts of one toy entity by keyword through the MTM API service. The matching
 * EntityInfoBean list is delivered to a single listener on the main thread.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.EntityInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EntityPartSelectDialogModel {
    private OnEntityPartListener onEntityPartListener;

    public void setOnEntityPartListener(OnEntityPartListener onEntityPartListener) {
        this.onEntityPartListener = onEntityPartListener;
    }

    public interface OnEntityPartListener {
        void onEntityPartList(List<EntityInfoBean> entityInfoBeans);
    }

    /**
     * entityId and keyword go into the request as currToyEntityId and keyWord. The call runs on
     * the io scheduler, and the response list, which may be null, reaches onEntityPartList only
     * when a listener is set.
     */
    public void getToyEntityPartList(String entityId, String keyword) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("currToyEntityId", entityId);
        jsonObject.put("keyWord", keyword);
        RetrofitHelper.getToyMtmApiService().getToyEntityPartList(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<List<EntityInfoBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<EntityInfoBean>> baseResponse) {
                if (onEntityPartListener != null) {
                    onEntityPartListener.onEntityPartList(baseResponse.getData());
                }
            }
        });
    }
}
