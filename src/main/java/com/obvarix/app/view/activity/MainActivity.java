/*
 * Hosts the five-tab main screen and routes outside entry points into it. Tab clicks, launch and
 * new intents, deep links and login events all end in MainViewModel, which initView builds with a
 * new MainModel. Deep links reach umlinkAdapter through MobclickLink in both onCreate and
 * onNewIntent. onLink passes the page and id query values to goGoGo, which either fetches show
 * details to open an evaluation or show screen, or opens ToyLifeActivity. initView registers the
 * activity on the GT event bus, and onDestroy unregisters it.
 */
package com.obvarix.app.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.MainModel;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.model.entity.show.ShowDetailsBean;
import com.obvarix.app.utils.ProgressUtils;
import com.obvarix.app.view_model.MainViewModel;
import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_main)
public class MainActivity extends GT.GT_Activity.AnnotationActivity {
    public View main_view_tab_1, main_view_tab_2, main_view_tab_3, main_view_tab_4, main_view_tab_5;
    private MainModel bindingModel = new MainModel();
    private MainViewModel viewModel;
    /**
     * Receives deep-link results. Only onLink acts, and only when the query map is non-null and
     * non-empty, so a link without query values does nothing.
     */
    private UMLinkListener umlinkAdapter = new UMLinkListener() {
        @Override
        public void onLink(String path, HashMap<String, String> query) {
            if (query != null && !query.isEmpty()) {
                String page = query.get("page");
                String id = query.get("id");
                goGoGo(page, id);
            }
        }

        @Override
        public void onInstall(HashMap<String, String> query, Uri uri) {

        }

        @Override
        public void onError(String path) {
            GT.err("umeng link====" + path);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getIntense().initUM();
        MobclickLink.handleUMLinkURI(this, getIntent().getData(), umlinkAdapter);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registering here lets boolean login events reach login(boolean); onDestroy removes the
        // registration.
        GT.EventBus.getDefault().register(this);

        main_view_tab_1 = findViewById(R.id.main_view_tab_1);
        main_view_tab_2 = findViewById(R.id.main_view_tab_2);
        main_view_tab_3 = findViewById(R.id.main_view_tab_3);
        main_view_tab_4 = findViewById(R.id.main_view_tab_4);
        main_view_tab_5 = findViewById(R.id.main_view_tab_5);

        viewModel = new MainViewModel(this, bindingModel);
        // Runs only after the view model exists, because action passes main_view_tab_1 to
        // viewModel.
        action(getIntent());
    }

    @GT.Annotations.GT_Click({R.id.main_view_tab_1, R.id.main_view_tab_2, R.id.main_view_tab_3, R.id.main_view_tab_4, R.id.main_view_tab_5})
    public void OnClick(View v) {
        viewModel.onClickView(v, false, null, false, null);
    }

    @GT.EventBus.Subscribe
    public void login(boolean is) {
        if (is) {
            viewModel.loginIn();
        } else viewModel.loginOut();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GT.EventBus.getDefault().unregister(this);
        umlinkAdapter = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is passed on directly. getIntent() is not replaced here, so later calls
        // to it still return the launch intent.
        MobclickLink.handleUMLinkURI(this, intent.getData(), umlinkAdapter);
        action(intent);
    }

    /**
     * The two checks are independent. An intent carrying both flags opens tab 1 twice, first with
     * the parsed entity and then with the show bean.
     */
    private void action(Intent intent) {
        if (intent.getBooleanExtra("toy_authentication", false)) {
            String entity = intent.getStringExtra("entity");
            JSONObject jsonObject = JSON.parseObject(entity);
            viewModel.onClickView(main_view_tab_1, true, jsonObject, false, null);
        }
        if (intent.getBooleanExtra("show_edit", false)) {
            ToyMtmBean toyMtmBean = (ToyMtmBean) intent.getSerializableExtra("mtm_bean");
            viewModel.onClickView(main_view_tab_1, false, null, true, toyMtmBean);
        }
    }

    private void goGoGo(String page, String id) {
        // Access depends on the token stored under token_key. TextUtils.isEmpty catches both a
        // missing and an empty token, and either way the user gets a log-in toast and no
        // navigation.
        String token = (String) MyApplication.getIntense().getSp().query("token_key", String.class);
        if (TextUtils.isEmpty(token)) {
            GT.toast("登录后再访问");
            return;
        }
        // Page names match case-insensitively, so SBX2 and sbx2 both fetch show details. Any other
        // value, including null, is ignored.
        if ("sbx1".equalsIgnoreCase(page) || "sbx2".equalsIgnoreCase(page) || "sbx3".equalsIgnoreCase(page)) {
             getShowDetails(id);
        } else if ("toylife".equalsIgnoreCase(page)) {
            Intent intent = new Intent(this, ToyLifeActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }
    }

    /**
     * Requests the show with body {"id": id}. A progress bar is shown while the call runs on the
     * io scheduler, and the result is delivered on the main thread.
     */
    private void getShowDetails(String id) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        RetrofitHelper.getShowApiService()
                .getShowDetails(jsonObject)
                .compose(ProgressUtils.applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ShowDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ShowDetailsBean> baseResponse) {
                        ShowDetailsBean showDetailsBean = baseResponse.getData();
                        //评测
                        if (showDetailsBean.getTypev() == 4 && showDetailsBean.getEvaluate() != null) {
                            Intent intent = new Intent(MainActivity.this, EvaluateDetailsActivity.class);
                            intent.putExtra("bean", showDetailsBean.getEvaluate());
                            intent.putExtra("product", showDetailsBean.getProduct());
                            intent.putExtra("showId", showDetailsBean.getId());
                            startActivity(intent);
                        } else {
                            ToyLifeShowBean toyLifeShowBean = new ToyLifeShowBean();
                            // The bean takes its id from the link, not from the response. Only id,
                            // account, createdate and uid are copied into it.
                            toyLifeShowBean.setId(id);
                            toyLifeShowBean.setAccount(showDetailsBean.getAccount());
                            toyLifeShowBean.setCreatedate(showDetailsBean.getCreatedate());
                            toyLifeShowBean.setUid(showDetailsBean.getUid());
                            startActivity(new Intent(MainActivity.this, ToyLifeShowDetails2Activity.class)
                                    .putExtra("toyLifeShowBean", toyLifeShowBean));
                        }
                    }
                });
    }
}
