/*
 * Reads and edits a toy entity's traceability record through the MTM API service: fetch its info,
 * update its fields, add or remove a part, transfer it to another user, or unbind it. Each method
 * builds a small JSON body from its arguments, subscribes on the IO scheduler and observes on the
 * main thread, and every write also composes ProgressUtils.applyProgressBar with the given
 * activity. All six handlers call the listener only when it is set and the response code is 0, so
 * a reply with another code produces no callback here. The listener is the only state the methods
 * share.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.EntityInfoBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TraceabilityModel {

    /**
     * Success callbacks. Only onToyEntityInfo carries server data; onRemoveSuccess and onAddPart
     * echo values the caller passed in, and the rest carry nothing.
     */
    public interface TraceabilityListener{
        void onToyEntityInfo(EntityInfoBean entityInfoBean);

        void onUpdateSuccess();

        void onRemoveSuccess(int position);

        void onTransfer();

        void onAddPart(EntityInfoBean entityInfoBean);

        void onUnbind();
    }

    private TraceabilityListener listener;

    public void setListener(TraceabilityListener listener) {
        this.listener = listener;
    }

    /**
     * Body is {"id": id}; the EntityInfoBean in the reply goes to onToyEntityInfo.
     */
    public void getToyEntityInfo(String id){
        JSONObject dataObject = new JSONObject();
        dataObject.put("id", id);
        RetrofitHelper.getToyMtmApiService()
                .getToyEntityInfo(dataObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<EntityInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<EntityInfoBean> baseResponse) {
                        if (listener != null){
                            if (baseResponse.getCode() == 0){
                                listener.onToyEntityInfo(baseResponse.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Only non-null fields are added to the body, and photoUrl is sent under the lowercase key
     * photourl. For example, with name "Bear", photoUrl null and remark "worn", the body is {"id":
     * id, "name": "Bear", "remark": "worn"} with no photourl key. The String data in the reply is
     * ignored, so onUpdateSuccess receives nothing.
     */
    public void updateToyEntityInfo(Activity activity, String id, String name, String photoUrl, String remark){
        JSONObject dataObject = new JSONObject();
        dataObject.put("id", id);
        if (name != null) {
            dataObject.put("name", name);
        }
        if (photoUrl != null) {
            dataObject.put("photourl", photoUrl);
        }
        if (remark != null) {
            dataObject.put("remark", remark);
        }
        RetrofitHelper.getToyMtmApiService()
                .updateToyEntityInfo(dataObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        if (listener != null){
                            if (baseResponse.getCode() == 0){
                                listener.onUpdateSuccess();
                            }
                        }
                    }
                });
    }

    /**
     * ownerId and childId are sent as parentid and partid. The position is never sent; the
     * observer captures it and hands it to onRemoveSuccess, so the callback knows which position
     * the request was for.
     */
    public void removeToyEntityPart(Activity activity, String ownerId, String childId, int position) {
        JSONObject dataObject = new JSONObject();
        dataObject.put("parentid", ownerId);
        dataObject.put("partid", childId);
        RetrofitHelper.getToyMtmApiService()
                .removeToyEntityPart(dataObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        if (listener != null){
                            if (baseResponse.getCode() == 0){
                                listener.onRemoveSuccess(position);
                            }
                        }
                    }
                });
    }

    /**
     * Only entityInfoBean.getId() is sent, as partid. The whole bean is held until the reply and
     * passed to onAddPart, so the caller gets back the object it added without fetching it again.
     */
    public void addToyEntityPart(Activity activity, String ownerId, EntityInfoBean entityInfoBean) {
        JSONObject dataObject = new JSONObject();
        dataObject.put("parentid", ownerId);
        dataObject.put("partid", entityInfoBean.getId());
        RetrofitHelper.getToyMtmApiService()
                .addToyEntityPart(dataObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        if (listener != null){
                            if (baseResponse.getCode() == 0){
                                listener.onAddPart(entityInfoBean);
                            }
                        }
                    }
                });
    }

    /**
     * The entity id is sent as entityid and the target user as touid; onTransfer carries no data.
     */
    public void transferToyEntityToUser(Activity activity, String id, String targetUserId) {
        JSONObject dataObject = new JSONObject();
        dataObject.put("entityid", id);
        dataObject.put("touid", targetUserId);
        RetrofitHelper.getToyMtmApiService()
                .transferToyEntityToUser(dataObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        if (listener != null){
                            if (baseResponse.getCode() == 0){
                                listener.onTransfer();
                            }
                        }
                    }
                });
    }

    /**
     * Body is {"id": id}; on code 0, onUnbind is called with no data.
     */
    public void unbindEntity(Activity activity, String id) {
        JSONObject dataObject = new JSONObject();
        dataObject.put("id", id);
        RetrofitHelper.getToyMtmApiService()
                .unbindEntity(dataObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        if (listener != null){
                            if (baseResponse.getCode() == 0){
                                listener.onUnbind();
                            }
                        }
                    }
                });
    }

}
