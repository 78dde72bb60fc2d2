/*
 * Sends the requests behind one collection-life screen: loading its info, liking it, favoriting
 * it, deleting one of its shows, and paging its show list. Every method builds a fastjson body,
 * runs the call on the io scheduler, observes on the Android main thread and reports success
 * through the single OnToyLifeInfoListener. The like, favorite and delete calls also pass the
 * Activity to ProgressUtils.applyProgressBar; the two loading calls do not. The listener is called
 * only from onSuccess overrides, so no other outcome reaches it from this class.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.ToyLifeInfoBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ToyLifeActivityModel {
    /**
     * Read at the moment each response arrives; if it is null then, that result is discarded.
     */
    private OnToyLifeInfoListener onToyLifeInfoListener;

    public void setOnToyLifeInfoListener(OnToyLifeInfoListener onToyLifeInfoListener) {
        this.onToyLifeInfoListener = onToyLifeInfoListener;
    }

    public void getToyLifeInfo(String id){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        RetrofitHelper.getToyMtmApiService().getToyLifeInfo(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ToyLifeInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ToyLifeInfoBean> response) {
                        if(onToyLifeInfoListener!=null){
                            onToyLifeInfoListener.onGetToyLifeInfo(response.getData());
                        }
                    }
                });
    }

    /**
     * to is sent exactly as given rather than toggled here, so the caller decides the new state.
     * The Integer in the response is unboxed into the int likes parameter of onLikeToyLife.
     */
    public void likeToyLife(Activity activity, String id, boolean to){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        jsonObject.put("to",to);
        RetrofitHelper.getToyMtmApiService().likeToyLife(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        if(onToyLifeInfoListener!=null){
                            onToyLifeInfoListener.onLikeToyLife(response.getData());
                        }
                    }
                });
    }

    /**
     * position never goes to the server. It is captured and handed back through
     * onDeleteToyLifeShow so the caller can remove the matching row once the request succeeds. The
     * String in the response is ignored.
     */
    public void deleteToyLife(Activity activity,String oneLifeId,int position){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",oneLifeId);
        RetrofitHelper.getToyMtmApiService().deleteToyLifeShow(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if(onToyLifeInfoListener!=null){
                            onToyLifeInfoListener.onDeleteToyLifeShow(position);
                        }
                    }
                });
    }

    /**
     * 收藏藏品一生
     */
    public void favoriteToyLife(Activity activity, String id, boolean to){
        // Unlike likeToyLife, the Integer returned here is ignored and onFavoriteToyLife carries
        // no value, so the caller has to track the favorite state itself.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        jsonObject.put("to",to);
        RetrofitHelper.getToyMtmApiService().favoriteToyLife(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        if(onToyLifeInfoListener!=null){
                            onToyLifeInfoListener.onFavoriteToyLife();
                        }
                    }
                });
    }

    /**
     * The page size is fixed at 60 and page is passed through unchanged. For id "a", page 2 and
     * sort map m, the body is {"oneLifeId":"a","page":2,"size":60,"sorts":m}, with the map nested
     * as an object inside the JSON.
     */
    public void getToyLifeShowList(String id, final int page, Map<String,String> map){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("oneLifeId",id);
        jsonObject.put("page",page);
        jsonObject.put("size",60);
        jsonObject.put("sorts",map);
        RetrofitHelper.getToyMtmApiService().getToyLifeShowList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyLifeShowBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ToyLifeShowBean>> response) {
                        if(onToyLifeInfoListener!=null){
                            onToyLifeInfoListener.onGetToyLifeShowList(response.getData());
                        }
                    }
                });
    }

    /**
     * Each callback runs on the main thread and is fired by exactly one request method above, only
     * on success.
     */
    public interface OnToyLifeInfoListener{
        void onGetToyLifeInfo(ToyLifeInfoBean lifeInfoBean);
        void onLikeToyLife(int likes);
        void onDeleteToyLifeShow(int position);
        void onFavoriteToyLife();
        void onGetToyLifeShowList(List<ToyLifeShowBean> beans);
    }
}
