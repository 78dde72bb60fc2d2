/*
 * Drives the toy authentication screen. It reads how the screen was opened, fetches the entity's
 * authentication info through the model, and runs a percentage progress animation meanwhile. It
 * then builds the result page from modules that the info's config enables and orders. With type 0
 * the intent's SignBean is used directly; otherwise an order code is first exchanged for a
 * SignBean through getTokenByOrderCode and onTokenByOrderCode. The page is built only when both
 * the animation has reached 100% and entityInfoBean is set, so whichever finishes last triggers
 * initData, while errors go to an error screen and a successful bind returns to MainActivity.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.Adapter.ImageCenterInsidePagerAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyAuthenticationModel;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.mtm.BindRecordBean;
import com.obvarix.app.model.entity.mtm.EntityInfoExBean;
import com.obvarix.app.model.entity.mtm.EntityInfoExConfigBean;
import com.obvarix.app.model.entity.mtm.SignBean;
import com.obvarix.app.utils.CornerTransform;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.ToyAuthenticationActivity;
import com.obvarix.app.view.activity.ToyAuthenticationErrorActivity;
import com.obvarix.app.view.activity.ToyCompanyDetailActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.activity.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements the model's listener, so the model's results (error, entity info, token, bind result)
 * come back into this object.
 */
public class ToyAuthenticationViewModel implements ToyAuthenticationModel.OnEntityInfoListener {

    /**
     * The activity whose views this class fills and whose intent supplies the launch parameters.
     */
    private ToyAuthenticationActivity bindingView;
    private ToyAuthenticationModel bindingModel;

    /**
     * Field initializers such as gifs and random run before this body, so initView can already use
     * them.
     */
    public ToyAuthenticationViewModel(ToyAuthenticationActivity activity, ToyAuthenticationModel activityModel) {
        this.bindingView = activity;
        this.bindingModel = activityModel;

        initView();
    }

    /**
     * Holds the two access tokens used for both the info request and binding; it comes from the
     * intent when type is 0, otherwise from onTokenByOrderCode.
     */
    private SignBean signBean;
    /**
     * Null until onEntityInfo delivers it; both the timer and onEntityInfo check it before
     * building the page.
     */
    private EntityInfoExBean entityInfoBean;
    private int type = 0; //0:nfc签名，其他:订单码

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        // Registered before any request is issued, so no model callback can arrive without a
        // listener.
        bindingModel.setOnEntityInfoListener(this);

        // Both layers start hidden; getEntityInfo shows the animation layer and initData later
        // swaps to the info layer.
        bindingView.infoLayer.setVisibility(View.GONE);
        bindingView.animateLayer.setVisibility(View.GONE);
        // Picks one of the three GIF resources at random as a static image, then Glide loads an
        // independently picked one, animated, into the same view.
        bindingView.gif.setImageResource(gifs[random.nextInt(gifs.length)]);
        Glide.with(bindingView)
                .asGif()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(gifs[random.nextInt(gifs.length)])
                .into(bindingView.gif);

        // A missing extra defaults to 0, the NFC signature path.
        type = bindingView.getIntent().getIntExtra("type", 0);

        if (type == 0) {
            signBean = (SignBean) bindingView.getIntent().getSerializableExtra("signBean");
            getEntityInfo();
        } else {
            // Order-code path: nothing is fetched yet; onTokenByOrderCode continues with
            // getEntityInfo once the model returns a SignBean.
            String code = bindingView.getIntent().getStringExtra("code");
            bindingModel.getTokenByOrderCode(code);
        }
    }

    /**
     * Shows the animation, sends the info request with both tokens from signBean and starts the
     * progress counter, so the request and the animation run side by side.
     */
    private void getEntityInfo() {
        bindingView.animateLayer.setVisibility(View.VISIBLE);

        bindingModel.getNfcAuthenticationInfo(signBean.getCertAccessToken(), signBean.getInfoAccessToken());
        froming();
    }

    //执行动画
    private int count = 0; // 执行动画变量
    /**
     * Set when the counter reaches 100; onEntityInfo reads it to decide whether it must build the
     * page itself.
     */
    private boolean isFormed = false; //播放动画是否结束
    /**
     * Ticks every 50 ms after a 50 ms delay on a Timer thread, so a full run takes at least 100
     * ticks, about 5 seconds; back navigation is marked as disallowed meanwhile.
     */
    private void froming() {
        final Timer timer = new Timer();

        isCanBack = false;

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Stops the timer once the activity is closing, so no further UI work is posted to
                // a finished screen.
                if (bindingView.isFinishing() || bindingView.isDestroyed()) {
                    timer.cancel();
                    return;
                }
                // Holds the counter at 99% while the info has not arrived; the timer keeps
                // ticking, and the first tick after entityInfoBean is set moves it to 100.
                if (count == 99 && entityInfoBean == null) {
                    return;
                }

                count += 1;
                // Text updates are posted to the UI thread because this runs on the Timer's
                // thread; the runnable reads count when it runs, not when it is posted.
                GT.Thread.getUiThread().post(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.count.setText(count + "%");
                    }
                });
                // At 100 the page is built on the UI thread if the info is already there; if not,
                // onEntityInfo builds it later because isFormed is now true.
                if (count == 100) {
                    isFormed = true;

                    GT.Thread.getUiThread().post(new Runnable() {
                        @Override
                        public void run() {
                            if (entityInfoBean != null)
                                initData();

                        }
                    });
                    timer.cancel();
                }
            }
        }, 50, 50);
    }

    /**
     * Re-enables back, swaps the layers and clears contentLayer, so a repeated call replaces the
     * modules instead of duplicating them.
     */
    private void initData() {
        isCanBack = true;

        bindingView.infoLayer.setVisibility(View.VISIBLE);
        bindingView.animateLayer.setVisibility(View.GONE);

        bindingView.contentLayer.removeAllViews();

        // Each entry pairs a module key with its sort value; only modules whose show flag is true
        // are added.
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

        EntityInfoExConfigBean configBean = entityInfoBean.getConfig();
        if (configBean.isBrandisshow()) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("key", "brandsort");
            map.put("value", configBean.getBrandsort());
            list.add(map);
        }
        if (configBean.isProductionisshow()) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("key", "productionsort");
            map.put("value", configBean.getProductionsort());
            list.add(map);
        }
        if (configBean.isEntityisshow()) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("key", "entitysort");
            map.put("value", configBean.getEntitysort());
            list.add(map);
        }
        if (configBean.isBindisshow()) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("key", "bindsort");
            map.put("value", configBean.getBindsort());
            list.add(map);
        }
        if (configBean.isNewisshow()) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("key", "newsort");
            map.put("value", configBean.getNewsort());
            list.add(map);
        }
        if (configBean.isOfficialisshow()) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("key", "officialsort");
            map.put("value", configBean.getOfficialsort());
            list.add(map);
        }

        // Sorts ascending by sort value, which is unboxed from the map and so must be an Integer.
        // ArrayList sorting is stable, so equal values keep the brand, production, entity, bind,
        // new, official insertion order; production 1, brand 2, official 2 yields production,
        // brand, official.
        list.sort(new Comparator<HashMap<String, Object>>() {
            @Override
            public int compare(HashMap<String, Object> o1, HashMap<String, Object> o2) {
                return (int)o1.get("value") - (int)o2.get("value");
            }
        });

        // Each init method appends its module to contentLayer, so the call order here is the order
        // on screen.
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, Object> item = list.get(i);
            if ("brandsort".equals(item.get("key"))) {
                initBrandView();
            } else if ("productionsort".equals(item.get("key"))) {
                initProductionView();
            } else if ("entitysort".equals(item.get("key"))) {
                initEntityView();
            } else if ("bindsort".equals(item.get("key"))) {
                initBindView();
            } else if ("newsort".equals(item.get("key"))) {
                initNewView();
            } else if ("officialsort".equals(item.get("key"))) {
                initOfficialView();
            }
        }
    }

    /**
     * Each of the three rows shows only when its config flag is set and its value is non-null and
     * non-empty; otherwise its whole row layer is hidden. Only the web site row is clickable.
     */
    private void initOfficialView() {
        // Inflated without a parent, so the root layout params from the layout file are not
        // applied; addView appends the module after those already added.
        View moduleOfficialView = LayoutInflater.from(bindingView).inflate(R.layout.toy_authentication_module_official,null);
        bindingView.contentLayer.addView(moduleOfficialView);

        TextView webSite = moduleOfficialView.findViewById(R.id.webSite);
        TextView media = moduleOfficialView.findViewById(R.id.media);
        TextView shop = moduleOfficialView.findViewById(R.id.shop);

        if (entityInfoBean.getConfig().isOfficialaddress() && entityInfoBean.getOfficialaddress() != null && !entityInfoBean.getOfficialaddress().isEmpty()) {
            webSite.setText(entityInfoBean.getOfficialaddress());
            webSite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the official address in WebViewActivity through the "url" extra,
                    // reading it from entityInfoBean at click time.
                    bindingView.startActivity(
                            new Intent(bindingView, WebViewActivity.class)
                            .putExtra("url", entityInfoBean.getOfficialaddress())
                    );
                }
            });
        } else {
            moduleOfficialView.findViewById(R.id.webSiteLayer).setVisibility(View.GONE);
        }

        if (entityInfoBean.getConfig().isOfficialmedia() && entityInfoBean.getOfficialmedia() != null && !entityInfoBean.getOfficialmedia().isEmpty()) {
            media.setText(entityInfoBean.getOfficialmedia());
        } else {
            moduleOfficialView.findViewById(R.id.mediaLayer).setVisibility(View.GONE);
        }

        if (entityInfoBean.getConfig().isOfficialpurchasechannel() && entityInfoBean.getOfficialpurchasechannel() != null && !entityInfoBean.getOfficialpurchasechannel().isEmpty()) {
            shop.setText(entityInfoBean.getOfficialpurchasechannel());
        } else {
            moduleOfficialView.findViewById(R.id.shopLayer).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the new-photo pager only when enabled and the photo list is non-empty; otherwise both
     * the pager and its dot indicator are hidden.
     */
    private void initNewView() {
        View moduleNewView = LayoutInflater.from(bindingView).inflate(R.layout.toy_authentication_module_new,null);
        bindingView.contentLayer.addView(moduleNewView);

        ViewPager newImageView = moduleNewView.findViewById(R.id.newImageViewPager);
        CircleIndicator newIndicator = moduleNewView.findViewById(R.id.newIndicator);

        if (entityInfoBean.getConfig().isNewphoto() && entityInfoBean.getNewphoto() != null && !entityInfoBean.getNewphoto().isEmpty()) {
            ImageCenterInsidePagerAdapter adapter = new ImageCenterInsidePagerAdapter(bindingView, entityInfoBean.getNewphoto());
            // The page margin is in pixels; the adapter is set before the indicator is attached so
            // the indicator can read the pages.
            newImageView.setPageMargin(10);
            newImageView.setAdapter(adapter);
            newIndicator.setViewPager(newImageView);
        } else {
            newImageView.setVisibility(View.GONE);
            newIndicator.setVisibility(View.GONE);
        }
    }

    private void initBindView() {
        View moduleBindView = LayoutInflater.from(bindingView).inflate(R.layout.toy_authentication_module_bind,null);
        bindingView.contentLayer.addView(moduleBindView);

        TextView bindState = moduleBindView.findViewById(R.id.bindState);
        TextView bindRecord = moduleBindView.findViewById(R.id.bindRecord);

        // Unlike other rows, the state row needs only the config flag; a null bindstate is shown
        // as unbound.
        if (entityInfoBean.getConfig().isBindstate()) {
            Boolean isbind = entityInfoBean.getBindstate();
            bindState.setText(isbind !=null && isbind ? "已绑定" : "未绑定");
        } else {
            moduleBindView.findViewById(R.id.bindStateLayer).setVisibility(View.GONE);
        }

        if (entityInfoBean.getConfig().isBindrecord() && entityInfoBean.getBindrecord() != null && !entityInfoBean.getBindrecord().isEmpty()) {
            // Each record becomes date and time, a space, the user name, then the bind or unbind
            // word, followed by a blank line, including after the last record; the pattern puts
            // year, month and day directly before hour:minute.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
            StringBuffer bindRecordStringBuffer = new StringBuffer();
            for (int i = 0; i < entityInfoBean.getBindrecord().size(); i++) {
                BindRecordBean recordBean = entityInfoBean.getBindrecord().get(i);
                bindRecordStringBuffer
                        .append(formatter.format(recordBean.getCreatedate()))
                        .append(" ")
                        .append(recordBean.getUsername())
                        .append(recordBean.getIsbind() ? "绑定" : "除绑")
                        .append("\n\n");
            }
            bindRecord.setText(bindRecordStringBuffer.toString());
        } else {
            moduleBindView.findViewById(R.id.bindRecordLayer).setVisibility(View.GONE);
        }
    }

    /**
     * Four rows, each shown under the same rule of config flag plus non-null, non-empty value,
     * else its row layer is hidden.
     */
    private void initEntityView() {
        View moduleEntityView = LayoutInflater.from(bindingView).inflate(R.layout.toy_authentication_module_entity,null);
        bindingView.contentLayer.addView(moduleEntityView);

        TextView proxyName = moduleEntityView.findViewById(R.id.proxyName);
        TextView entityBatch = moduleEntityView.findViewById(R.id.entityBatch);
        TextView entityNumber = moduleEntityView.findViewById(R.id.entityNumber);
        TextView entitySupplinfo = moduleEntityView.findViewById(R.id.entitySupplinfo);

        if (entityInfoBean.getConfig().isEntityproxy() && entityInfoBean.getEntityproxy() != null && !entityInfoBean.getEntityproxy().isEmpty()) {
            proxyName.setText(entityInfoBean.getEntityproxy());
        } else {
            moduleEntityView.findViewById(R.id.proxyNameLayer).setVisibility(View.GONE);
        }

        if (entityInfoBean.getConfig().isEntitybatch() && entityInfoBean.getEntitybatch() != null && !entityInfoBean.getEntitybatch().isEmpty()) {
            entityBatch.setText(entityInfoBean.getEntitybatch());
        } else {
            moduleEntityView.findViewById(R.id.entityBatchLayer).setVisibility(View.GONE);
        }

        if (entityInfoBean.getConfig().isEntitynumber() && entityInfoBean.getEntitynumber() != null && !entityInfoBean.getEntitynumber().isEmpty()) {
            entityNumber.setText(entityInfoBean.getEntitynumber());
        } else {
            moduleEntityView.findViewById(R.id.entityNumberLayer).setVisibility(View.GONE);
        }

        if (entityInfoBean.getConfig().isEntitysupplinfo() && entityInfoBean.getEntitysupplinfo() != null && !entityInfoBean.getEntitysupplinfo().isEmpty()) {
            entitySupplinfo.setText(entityInfoBean.getEntitysupplinfo());
        } else {
            moduleEntityView.findViewById(R.id.entitySupplinfoLayer).setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other modules, this one hides the name and price TextViews themselves rather than
     * row layers.
     */
    private void initProductionView() {
        View moduleProductionView = LayoutInflater.from(bindingView).inflate(R.layout.toy_authentication_module_production,null);
        bindingView.contentLayer.addView(moduleProductionView);

        TextView productionName = moduleProductionView.findViewById(R.id.productName);
        TextView productionPrice = moduleProductionView.findViewById(R.id.productPrice);

        ViewPager imageViewPager = moduleProductionView.findViewById(R.id.imageViewPager);
        CircleIndicator circleIndicator = moduleProductionView.findViewById(R.id.indicator);

        if (entityInfoBean.getConfig().isProductionname() && entityInfoBean.getProductionname() != null && !entityInfoBean.getProductionname().isEmpty()) {
            productionName.setText("作品名称："+entityInfoBean.getProductionname());
            productionName.setPaintFlags(productionName.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
            // The underlined name opens ToyDetailActivity with a ToyBean built from the config's
            // product id and name; when the config has no product id the tap does nothing.
            productionName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (entityInfoBean.getConfig().getProductid() != null) {
                        ToyBean toy = new ToyBean();
                        toy.setId(entityInfoBean.getConfig().getProductid());
                        toy.setShowName(entityInfoBean.getConfig().getProductname());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("toy", toy);
                        bindingView.startActivity(
                                new Intent(bindingView, ToyDetailActivity.class)
                                        .putExtras(bundle)
                        );
                    }
                }
            });
        } else {
            productionName.setVisibility(View.GONE);
        }

        if (entityInfoBean.getConfig().isProductionprice() && entityInfoBean.getProductionprice() != null && !entityInfoBean.getProductionprice().isEmpty()) {
            productionPrice.setText("发售价格："+entityInfoBean.getProductionprice());
        } else {
            productionPrice.setVisibility(View.GONE);
        }

        // Same pager setup as initNewView, using the production photos.
        if (entityInfoBean.getConfig().isProductionphoto() && entityInfoBean.getProductionphoto() != null && !entityInfoBean.getProductionphoto().isEmpty()) {
            ImageCenterInsidePagerAdapter adapter = new ImageCenterInsidePagerAdapter(bindingView, entityInfoBean.getProductionphoto());
            imageViewPager.setPageMargin(10);
            imageViewPager.setAdapter(adapter);
            circleIndicator.setViewPager(imageViewPager);
        } else {
            imageViewPager.setVisibility(View.GONE);
            circleIndicator.setVisibility(View.GONE);
        }
    }

    private void initBrandView() {
        View moduleBrandView = LayoutInflater.from(bindingView).inflate(R.layout.toy_authentication_module_brand,null);
        bindingView.contentLayer.addView(moduleBrandView);

        ImageView companyLogo = moduleBrandView.findViewById(R.id.companyLogo);
        TextView companyDesc = moduleBrandView.findViewById(R.id.companyDesc);
        // Wired regardless of config flags; it opens the company detail screen keyed by company
        // name, and a tap does nothing while the name is null.
        moduleBrandView.findViewById(R.id.companyButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (entityInfoBean.getCompnyname() != null) {
                    Intent intent = new Intent(bindingView, ToyCompanyDetailActivity.class);
                    intent.putExtra("linkType", "company_studio");
                    intent.putExtra("linkValue", entityInfoBean.getCompnyname());
                    bindingView.startActivity(intent);
                }
            }
        });

        if (entityInfoBean.getConfig().isBrandlogo() && entityInfoBean.getBrandlogo() != null && !entityInfoBean.getBrandlogo().isEmpty()) {
            // The corner radius is 4 dp converted with the system display density, so density 3.0
            // gives 12 px.
            Glide.with(bindingView)
                    .load(entityInfoBean.getBrandlogo())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .centerCrop()
                    .transform(new CornerTransform(bindingView, (float) (4 * Resources.getSystem().getDisplayMetrics().density)))
                    .into(companyLogo);
        } else {
            companyLogo.setVisibility(View.GONE);
        }

        if (entityInfoBean.getConfig().isBrandcontent() && entityInfoBean.getBrandcontent() != null && !entityInfoBean.getBrandcontent().isEmpty()) {
            companyDesc.setText(entityInfoBean.getBrandcontent());
        } else {
            companyDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Logout and back both go through onBackPressed. Binding reuses the tokens in signBean, so it
     * relies on signBean having been set, which on the order-code path happens only in
     * onTokenByOrderCode.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoutButton:
            case R.id.toBack:
                bindingView.onBackPressed();
                break;
            case R.id.bindButton:
                bindingModel.bindEntity(signBean.getCertAccessToken(), signBean.getInfoAccessToken());
                break;
        }
    }

    private int[] gifs = {R.mipmap.gif1, R.mipmap.gif2, R.mipmap.gif3};
    private Random random = new Random();
    /**
     * Starts true, is cleared when the progress animation starts, and is set back to true by
     * initData.
     */
    public boolean isCanBack = true;

    @Override
    public void onError() {
        bindingView.startActivity(
                new Intent(bindingView, ToyAuthenticationErrorActivity.class)
                .putExtra("type", type)
        );
        bindingView.finish();
    }

    @Override
    public void onEntityInfo(EntityInfoExBean bean) {
        entityInfoBean = bean;

        if(isFormed) {
            initData();
        }
    }

    @Override
    public void onTokenByOrderCode(SignBean bean) {
        signBean = bean;
        getEntityInfo();
    }

    @Override
    public void onBindSuccess(JSONObject entity) {
        GT.toast("绑定成功");


        Intent intent = new Intent(bindingView, MainActivity.class);
        intent.putExtra("toy_authentication", true);
        intent.putExtra("entity",entity.toJSONString());
        // If MainActivity is already in the task, CLEAR_TOP removes the screens above it and
        // SINGLE_TOP delivers this intent to that instance instead of creating a new one; the
        // extras carry a flag and the bound entity as JSON text.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        bindingView.startActivity(intent);
        bindingView.finish();
    }
}
