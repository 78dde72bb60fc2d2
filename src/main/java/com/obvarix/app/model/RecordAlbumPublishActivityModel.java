/*
 * Publishes a new growth-record entry through the toy MTM API service and tells one
 * RecordAlbumPublishListener when the response arrives. addRecordAlbum packs its arguments into a
 * fastjson body, wraps the request in the progress bar tied to the given activity, and delivers
 * the result on the Android main thread.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecordAlbumPublishActivityModel {

    private RecordAlbumPublishListener recordAlbumPublishListener;

    public RecordAlbumPublishListener getRecordAlbumPublishListener() {
        return recordAlbumPublishListener;
    }

    public void setRecordAlbumPublishListener(RecordAlbumPublishListener recordAlbumPublishListener) {
        this.recordAlbumPublishListener = recordAlbumPublishListener;
    }

    public interface RecordAlbumPublishListener{
        void onAddSuccess();
    }

    /**
     * 发布新的成长记录
     */
    public void addRecordAlbum(Activity activity, String cid, String commentContent, String imgList,
                          boolean syncToShow, String productId, String mainid) {
        // targettype is fixed at 1, and the images travel as one string under allimgslist, so the
        // caller has to join its image list before calling.
        JSONObject object = new JSONObject();
        object.put("targetid", cid);
        object.put("targettype", 1);
        object.put("content", commentContent);
        object.put("allimgslist", imgList);
        object.put("syncToShow", syncToShow);
        object.put("productid", productId);
        object.put("mainid", mainid);
        RetrofitHelper.getToyMtmApiService()
                .addRecordAlbum(object)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // onAddSuccess carries no data from the response, so the caller has to
                        // reload to show the new entry; with no listener set, the result is
                        // dropped.
                        if (recordAlbumPublishListener != null){
                            recordAlbumPublishListener.onAddSuccess();
                        }
                    }
                });
    }

}
