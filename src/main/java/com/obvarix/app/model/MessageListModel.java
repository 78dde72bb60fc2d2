/*
 * Holds the actions behind tapping a message. It marks messages read, fetches show or evaluation
 * details and opens the matching screen, or opens a show, news item or web page straight from an
 * id and a type string. The class keeps no state and has no listener. Each method either sends a
 * request whose main-thread result starts an activity with the given Context, or builds the intent
 * at once. For the fetching methods, the Context must still be able to start activities when the
 * response arrives.
 */
package com.obvarix.app.model;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.MyApplication;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.detail.ProductEvaluationRecordBean;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.show.ShowDetailsBean;
import com.obvarix.app.view.activity.EvaluateDetailsActivity;
import com.obvarix.app.view.activity.EvaluationDetailsActivity;
import com.obvarix.app.view.activity.InformationDetailsActivity;
import com.obvarix.app.view.activity.ToyLifeShowDetails2Activity;
import com.obvarix.app.view.activity.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class MessageListModel {
    //读取消息
    public void readMessage(String id){
        JSONObject json = new JSONObject();
        json.put("id",id);
        // The response is ignored, so the caller never learns whether marking the message read
        // succeeded.
        RetrofitHelper.getMyselfApiService().readMessage(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {

                    }
                });
    }

    //获取评测详情
    public void getEvaluateDetails(Context context,String id){
        JSONObject json = new JSONObject();
        json.put("id",id);
        RetrofitHelper.getShowApiService().getShowDetails(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ShowDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ShowDetailsBean> showDetailsBeanBaseResponse) {
                        ShowDetailsBean bean = showDetailsBeanBaseResponse.getData();
                        // A screen opens only when the show has an evaluate part; otherwise the
                        // tap opens nothing. The evaluate object, the product and the show id
                        // travel as the extras "bean", "product" and "showId".
                        if (bean.getEvaluate()!=null){
                            Intent intent = new Intent(context, EvaluateDetailsActivity.class);
                            intent.putExtra("bean",bean.getEvaluate());
                            intent.putExtra("product",bean.getProduct());
                            intent.putExtra("showId",bean.getId());
                            context.startActivity(intent);
                        }
                    }
                });
    }

    //获取评测测评详情
    public void getEvaluationDetails(Context context,String id){
        JSONObject json = new JSONObject();
        json.put("id",id);
        RetrofitHelper.getToyWikiApiService().getEvaluationDetails(json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ProductEvaluationRecordBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ProductEvaluationRecordBean> productEvaluationRecordBeanBaseResponse) {
                        // The details screen opens with whatever data the response holds, with no
                        // check on it.
                        Intent intent = new Intent(context, EvaluationDetailsActivity.class);
                        intent.putExtra("evaluation",productEvaluationRecordBeanBaseResponse.getData());
                        context.startActivity(intent);
                    }
                });
    }


    //跳转对应类型的晒图详情
    public void toShow(Context context,String id,String type){
        // Reads the profile that LoginModel or MainModel saved under "user_info_key" and sets it
        // as the bean's account.
        UserBean userBean = MyApplication.getIntense().getSp().query("user_info_key", UserBean.class);
        ToyLifeShowBean toyLifeShowBean = new ToyLifeShowBean();
        toyLifeShowBean.setId(id);
        // Maps the type string to typev: "show_freeshow" gives 1, "show_toylife" gives 2, and any
        // other string gives 0. A null type throws NullPointerException, as every switch on a
        // String does.
        switch (type){
            case "show_freeshow":
                toyLifeShowBean.setTypev(1);
                break;
            case "show_toylife":
                toyLifeShowBean.setTypev(2);
                break;
            default:
                toyLifeShowBean.setTypev(0);
                break;
        }
        // The bean is built locally, not fetched. Only id, typev, account and a createdate of the
        // current time are filled, and isFromId is sent as true along with it.
        toyLifeShowBean.setCreatedate(new Date());
        toyLifeShowBean.setAccount(userBean);
        context.startActivity(new Intent(context, ToyLifeShowDetails2Activity.class).putExtra("toyLifeShowBean",toyLifeShowBean).putExtra("isFromId",true));
    }

    //跳转对应类型动态
    public void toInformation(Context context,String id,String type){
        InformationBean informationBean = new InformationBean();
        informationBean.setId(id);
        // Maps the type string to typev: "news_newproduct" gives 1, "news_making" gives 5, and
        // anything else gives 0. Only the id and typev are set on the bean before it is passed on.
        switch (type){
            case "news_newproduct":
                informationBean.setTypev(1);
                break;
            case "news_making":
                informationBean.setTypev(5);
                break;
            default:
                informationBean.setTypev(0);
                break;
        }
        context.startActivity(new Intent(context, InformationDetailsActivity.class).putExtra("informationBean",informationBean));
    }

    //跳转H5页面
    public void toWebView(Context context,String title,String  url){
        // Title and url are passed through unchanged as the "title" and "url" extras.
        context.startActivity(new Intent(context, WebViewActivity.class).putExtra("title",title).putExtra("url",url));
    }

}
