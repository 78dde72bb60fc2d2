/*
 * Adds a group, edits a group's title and cover, and moves a group to a new position, all through
 * the toy mtm service. Each success is reported to one MtmGroupListener on the main thread. Unlike
 * the other models, each callback also requires the response code to be 0. A response that reaches
 * onSuccess with any other code, or with no listener set, is dropped without notice.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.GroupBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MtmGroupActivityModel {
    private MtmGroupListener mtmGroupListener;

    public MtmGroupListener getMtmGroupListener() {
        return mtmGroupListener;
    }

    public void setMtmGroupListener(MtmGroupListener mtmGroupListener) {
        this.mtmGroupListener = mtmGroupListener;
    }

    //添加百科分组
    public void addMtmGroup(String parentid,String title,String cover){
        JSONObject json = new JSONObject();
        // parentid, title and cover are sent as given. The group created by the server comes back
        // in the response and is handed to onAddToyMtm.
        json.put("parentid",parentid);
        json.put("title",title);
        json.put("cover",cover);
        RetrofitHelper.getToyMtmApiService().addMtmGroup(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<GroupBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<GroupBean> groupBeanBaseResponse) {
                        if (mtmGroupListener!=null&&groupBeanBaseResponse.getCode()==0){
                            mtmGroupListener.onAddToyMtm(groupBeanBaseResponse.getData());
                        }
                    }
                });
    }

    //修改百科分组
    public void editMtmGroup(GroupBean groupBean){
        JSONObject json = new JSONObject();
        // Only id, title and cover are read from the bean. Changes made to its other fields are
        // not sent.
        json.put("id",groupBean.getId());
        json.put("title",groupBean.getTitle());
        json.put("cover",groupBean.getCover());
        RetrofitHelper.getToyMtmApiService().updateMtmGroup(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                        // Code 0 alone counts as success. The Boolean data in the response is not
                        // read.
                        if (mtmGroupListener!=null&&booleanBaseResponse.getCode()==0){
                            mtmGroupListener.onUpdateMtmGroup();
                        }
                    }
                });
    }

    //修改百科分组排序信息
    public void setMtmGroupSort(String id,String insertTo){
        JSONObject json = new JSONObject();
        json.put("id",id);
        // Both values are sent as strings, unchanged. This method updates no local list, so
        // onSetMtmGroupSort is where a caller can show the new order.
        json.put("insertTo",insertTo);
        RetrofitHelper.getToyMtmApiService().setMtmGroupSort(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        if (mtmGroupListener!=null&&stringBaseResponse.getCode()==0){
                            mtmGroupListener.onSetMtmGroupSort();
                        }
                    }
                });
    }

    /**
     * One callback per request. Each is called only for a response code of 0.
     */
    public interface MtmGroupListener{
        void onAddToyMtm(GroupBean groupBean);
        void onUpdateMtmGroup();
        void onSetMtmGroupSort();
    }
}
