/*
 * Builds the toy report screen of ToyReportActivity from its intent extras ("year", "month",
 * "favoriteToy", and the JSON array "all") and from the stored user record, loading the avatar,
 * cover and QR images with Glide. The constructor runs initView at once, so the activity's view
 * fields must already be bound. initView registers this object as the model's listener and then
 * asks for the same-toy purchase count, which comes back through onGetToyStatisticsReportCount.
 * onClick sends the save button to saveView, which snapshots the report layer into the gallery,
 * and closes the activity for the cancel and back buttons.
 */
package com.obvarix.app.view_model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.gsls.gt.GT;
import com.obvarix.app.Adapter.ToyReportAdapter;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyReportActivityModel;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.utils.GlideAllRoundTransform;
import com.obvarix.app.utils.ImageToGallery;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.ToyReportActivity;

import java.util.List;
import java.util.Locale;

public class ToyReportActivityViewModel implements ToyReportActivityModel.OnToyReportListener {

    private ToyReportActivity       bindingView;
    private ToyReportActivityModel  bindingModel;

    public ToyReportActivityViewModel(ToyReportActivity bindingView, ToyReportActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {

        // Sizes the spacer view to the status bar height so the content starts below the status
        // bar.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        // A missing extra reads as 0. A month of 0 makes the title cover the whole year.
        int year = bindingView.getIntent().getIntExtra("year", 0);
        int month = bindingView.getIntent().getIntExtra("month", 0);
        ToyMtmBean favoriteToy = (ToyMtmBean) bindingView.getIntent().getSerializableExtra("favoriteToy");
        // "all" carries the report's toys as a JSON array of ToyMtmBean. Its size is shown as the
        // count of new items.
        List<ToyMtmBean> toyMtmBeans = JSON.parseArray(bindingView.getIntent().getStringExtra("all"), ToyMtmBean.class);

        // The logged-in user is read from shared preferences under "user_info_key" and supplies
        // the avatar and nickname.
        UserBean userBean = MyApplication.getIntense().getSp().query("user_info_key", UserBean.class);

        Glide.with(bindingView)
                .load(userBean.getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .circleCrop()
                .into(bindingView.head)
        ;

        // With month 5 the title reads nickname&<year>年5月玩具报告. With month 0 the month part is left
        // out, giving nickname&<year>年玩具报告.
        String reportTitle = userBean.getNickname() + "&" + year + "年";
        if (month != 0) {
            reportTitle += month + "月";
        }
        reportTitle += "玩具报告";
        bindingView.reportTitle.setText(reportTitle);

        if (favoriteToy != null) {
            // Null text fields are shown as empty strings rather than the text "null".
            bindingView.brand.setText(favoriteToy.getCompany() == null ? "" : favoriteToy.getCompany());
            bindingView.role.setText(favoriteToy.getRole() == null ? "" : favoriteToy.getRole());
            bindingView.ip.setText(favoriteToy.getIp() == null ? "" : favoriteToy.getIp());
            bindingView.price.setText(String.valueOf(favoriteToy.getTotalprices()));

            Glide.with(bindingView)
                    .load(favoriteToy.getCoverurl())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .centerCrop()
                    .transform(new GlideAllRoundTransform(10))
                    .into(bindingView.logo)
            ;

        }

        if (toyMtmBeans != null) {
            bindingView.allSize.setText(String.format(Locale.getDefault(),"报告期间，【%s】的MTM新增%d件",userBean.getNickname(), toyMtmBeans.size()));
            bindingView.recyclerView.setNestedScrollingEnabled(false);
            bindingView.recyclerView.setFocusableInTouchMode(false);
            ToyReportAdapter toyReportAdapter = new ToyReportAdapter(bindingView, toyMtmBeans);
            // The first item's view type is used for the whole grid. Setting that type's
            // recycled-view pool limit to 0 means item views are created fresh instead of reused.
            int itemViewType = toyReportAdapter.getItemViewType(0);
            bindingView.recyclerView.getRecycledViewPool().setMaxRecycledViews(itemViewType, 0);
            toyReportAdapter.setStaggeredGridLayoutManager_V(bindingView.recyclerView, itemViewType);
        }

        Glide.with(bindingView)
                .load(R.drawable.app_qrcode)
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(new GlideAllRoundTransform(6))
                .into(bindingView.qrcode)
        ;

        // The listener is set before the request so the count callback has a receiver. Without a
        // favorite toy no request is made, and reportCount keeps its layout text.
        bindingModel.setOnToyReportListener(this);
        if (favoriteToy != null) {
            bindingModel.getToyStatisticsReportCount(favoriteToy.getId());
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saveButton:
                saveView();
                break;
            case R.id.cancelButton:
            case R.id.toBack:
                bindingView.finish();
                break;
        }
    }

    /**
     * The view must already be laid out, because its current width and height size the bitmap. The
     * report background is set only while drawing, so the saved image includes it, and resource 0
     * then clears it on screen.
     */
    private void saveView() {

        View view = bindingView.layer;
        view.setBackgroundResource(R.mipmap.toy_statistics_report_bg);

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        view.setBackgroundResource(0);

        // The file name is "wjbk_" plus the millisecond value of DateEntity.today(), and the image
        // goes into the "玩具报告" album.
        String fileName = "wjbk_" + DateEntity.today().toTimeInMillis() + ".png";
        ImageToGallery.saveImageToGallery(bindingView, bitmap, fileName, "玩具报告");

        GT.toast("成功保存到相册");

    }

    /**
     * Called by the model after getToyStatisticsReportCount and fills the same-toy buyer line.
     */
    @Override
    public void onGetToyStatisticsReportCount(int count) {
        bindingView.reportCount.setText(String.format(Locale.getDefault(), "有%d个玩具百科用户购买了同款", count));
    }
}
