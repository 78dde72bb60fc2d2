/*
 * Loads and deletes growth-record album entries through the toy MTM API service and reports
 * results to one registered OnRecordAlbumListener. Each method builds a fastjson body, runs the
 * request on the RxJava io scheduler and delivers the response on the Android main thread, so
 * listener callbacks may update views directly. The listener field is read when a response
 * arrives, not when the request starts, so it has to be set before results are expected; while it
 * is null, results are dropped.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.RecordAlbumBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecordAlbumActivityModel {

    private OnRecordAlbumListener onRecordAlbumListener;

    public OnRecordAlbumListener getOnRecordAlbumListener() {
        return onRecordAlbumListener;
    }

    public void setOnRecordAlbumListener(OnRecordAlbumListener onRecordAlbumListener) {
        this.onRecordAlbumListener = onRecordAlbumListener;
    }

    public interface OnRecordAlbumListener{
        void onGetRecordAlbumList(List<RecordAlbumBean> recordAlbumList);
        void onRemoveRecordAlbum(int position);
    }

    /**
     * 获取成长记录集合
     */
    public void getRecordAlbumList(String id, int current){
        // Pages have a fixed size of 30 and current is sent unchanged, so the caller keeps track
        // of which page to ask for next.
        JSONObject object = new JSONObject();
        object.put("targetid", id);
        object.put("targettype", 1);
        object.put("current", current);
        object.put("size", 30);
        RetrofitHelper.getToyMtmApiService()
                .getRecordAlbumList(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<RecordAlbumBean>>>(){

                    @Override
                    public void onSuccess(BaseResponse<List<RecordAlbumBean>> listBaseResponse) {
                        if (onRecordAlbumListener != null){
                            onRecordAlbumListener.onGetRecordAlbumList(listBaseResponse.getData());
                        }
                    }
                });
    }

    /**
     * 删除成长记录
     */
    public void removeRecordAlbum(int position, String id){
        JSONObject object = new JSONObject();
        object.put("id", id);
        RetrofitHelper.getToyMtmApiService()
                .removeRecordAlbum(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>(){

                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        if (onRecordAlbumListener != null){
                            // Echoes the caller's position rather than anything from the response,
                            // so the caller can drop that row from its own list once the server
                            // has accepted the id.
                            onRecordAlbumListener.onRemoveRecordAlbum(position);
                        }
                    }
                });
    }

}
