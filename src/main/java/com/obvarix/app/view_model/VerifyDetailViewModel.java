/*
 * Drives the detail screen for one approval request. It reads the request bean and two flags from
 * the launching intent, then fills the header, the image banner and the approval controls, and
 * builds one of two list adapters based on the form type. Each stored id of an option or
 * optionList field triggers a lookup through the model, and every answer comes back through
 * onOptionData, which swaps matching ids for titles in the adapter's map and redraws the list. The
 * agree and disagree buttons open a message dialog and send an approval payload; the model's
 * onAproval callback notifies the list fragment and closes the screen.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.Adapter.VerifyDetailAddListAdapter;
import com.obvarix.app.Adapter.VerifyDetailChangeListAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.VerifyDetailModel;
import com.obvarix.app.model.entity.index.OptionBean;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.myself.LaunchVerifyBean;
import com.obvarix.app.model.entity.myself.SnapshotBean;
import com.obvarix.app.model.entity.viewholder.information.InformationContentImageHolder;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.activity.VerifyDetailActivity;
import com.obvarix.app.view.dialog.ApproveMessageDialog;
import com.obvarix.app.view.fragment.myself.MyselfLaunchVerifyFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VerifyDetailViewModel {
    private VerifyDetailActivity bindingView;
    private VerifyDetailModel bindingModel;
    private LaunchVerifyBean launchVerifyBean;
    private boolean isNeedVerify = false;
    private boolean isMyself = false;
    private List<SnapshotBean> dataList = new ArrayList<>();
    private List<String> imageList = new ArrayList<>();
    private Map<String,String> formDataSnapshotShow = new HashMap<>();
    private VerifyDetailAddListAdapter verifyDetailAddListAdapter;
    private VerifyDetailChangeListAdapter verifyDetailChangeListAdapter;
    /**
     * Receives the model's option lookups and the approval result; it is registered in initView
     * before any lookup is sent, and it reads launchVerifyBean and the adapter that initView sets
     * up.
     */
    private VerifyDetailModel.OnVerifyDetailListener onVerifyDetailListener = new VerifyDetailModel.OnVerifyDetailListener() {
        // Replaces option ids in the shown form data with the option's title
        @Override
        public synchronized void onOptionData(OptionBean bean) {
            // A null answer leaves the shown values untouched.
            if (bean == null){
                return;
            }
            // Form types 0 and 2 use the add adapter, matching the branch chosen in initView;
            // every other type uses the change adapter.
            if (launchVerifyBean.getFormtype() == 0 || launchVerifyBean.getFormtype() == 2){
                for (Map.Entry<String, String> entry : verifyDetailAddListAdapter.getFormDataSnapshotShow().entrySet()) {
                    // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList,
                    // which lets the remove and add below work instead of throwing
                    // UnsupportedOperationException.
                    List<String> strings = new ArrayList<>(Arrays.asList(entry.getValue().split(",")));
                    // Multi-value entries are matched id by id; single values are compared whole
                    // in the else branch.
                    if (strings.size() > 1){
                        boolean isHas = false;
                        for (String id : strings){
                            if (id.equals(bean.getId())){
                                isHas = true;
                            }
                        }
                        if (isHas){
                            // remove(Object) drops only the first matching id, and the title is
                            // appended at the end, so the order changes: "a,b,c" with id "b" and
                            // title "Red" becomes "a,c,Red".
                            strings.remove(bean.getId());
                            strings.add(bean.getTitle());
                            StringBuilder stringBuilder = new StringBuilder();
                            for (String id : strings){
                                stringBuilder.append(id).append(",");
                            }
                            // Removes the trailing comma; the builder is never empty here because
                            // the list still holds at least two items.
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            entry.setValue(stringBuilder.toString());
                        }
                    }else {
                        // A single value is replaced only when it equals the id exactly, so "12"
                        // does not match "120".
                        if (entry.getValue().equals(bean.getId())){
                            entry.setValue(bean.getTitle());
                        }
                    }
                }
                // Redraws the rows so the replaced titles show.
                verifyDetailAddListAdapter.notifyDataSetChanged();
            }else {
                // Same replacement as above, applied to the change adapter's map.
                for (Map.Entry<String, String> entry : verifyDetailChangeListAdapter.getFormDataSnapshotShow().entrySet()) {
                    List<String> strings = new ArrayList<>(Arrays.asList(entry.getValue().split(",")));
                    if (strings.size() > 1){
                        boolean isHas = false;
                        for (String id : strings){
                            if (id.equals(bean.getId())){
                                isHas = true;
                            }
                        }
                        if (isHas){
                            strings.remove(bean.getId());
                            strings.add(bean.getTitle());
                            StringBuilder stringBuilder = new StringBuilder();
                            for (String id : strings){
                                stringBuilder.append(id).append(",");
                            }
                            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                            entry.setValue(stringBuilder.toString());
                        }
                    }else {
                        if (entry.getValue().equals(bean.getId())){
                            entry.setValue(bean.getTitle());
                        }
                    }
                }
                verifyDetailChangeListAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onAproval() {
            // Posts -1 through GT's event bus, addressed to MyselfLaunchVerifyFragment and
            // "onApprove", and then closes this screen.
            GT.EventBus.getDefault().post(-1, MyselfLaunchVerifyFragment.class,"onApprove");
            bindingView.finish();
        }
    };
    /**
     * Runs initView at once, so the activity's views and intent must already be available when
     * this is constructed.
     */
    public VerifyDetailViewModel(VerifyDetailActivity mainActivity, VerifyDetailModel model){
        bindingView = mainActivity;
        bindingModel = model;
        initView();
    }
    protected void initView(){
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        // Sets the spacer view to the status bar height so the content starts below it.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        isMyself = bindingView.getIntent().getBooleanExtra("isMyself",false);
        isNeedVerify = bindingView.getIntent().getBooleanExtra("isNeedVerify",false);
        // The "bean" extra is required: if it is missing, the log call below throws a
        // NullPointerException.
        launchVerifyBean = (LaunchVerifyBean) bindingView.getIntent().getSerializableExtra("bean");
        GT.log("launchVerifyBean: " + launchVerifyBean.getProductid());

        bindingView.name.setText(launchVerifyBean.getProductname());

        // The snapshot must hold an "imglist" entry; its comma-separated URLs feed both the banner
        // and the full-screen viewer.
        imageList = Arrays.asList(launchVerifyBean.getFormdatasnapshot().get("imglist").split(","));

        bindingView.verifyDetailBanner.setPages(new CBViewHolderCreator<InformationContentImageHolder>() {
            @Override
            public InformationContentImageHolder createHolder(View itemView) {
                return new InformationContentImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_information;
            }
        }, imageList).setPageIndicator(new int[]{R.drawable.banner_indicator_un_fousced, R.drawable.banner_indicator_fousced}).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the full-screen viewer at the tapped position; choosing another image
                // there scrolls the banner to the same index.
                OpenImage.with(bindingView).setNoneClickView().
                        setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true).
                        setImageUrlList(imageList, MediaType.IMAGE).setShowDownload().setOnSelectMediaListener(new OnSelectMediaListener() {
                    @Override
                    public void onSelect(OpenImageUrl openImageUrl, int position) {
                        bindingView.verifyDetailBanner.setCurrentItem(position,true);
                    }
                }).setWechatExitFillInEffect(true).setClickPosition(position).show();
            }
        }).startTurning();

        bindingView.userName.setText("发起人："+ launchVerifyBean.getAccount().getNickname());

        bindingView.date.setText("发起时间："+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(launchVerifyBean.getCreatedate()));
        bindingModel.setOnVerifyDetailListener(onVerifyDetailListener);
        // State 2 shows the approve buttons only when a "user" extra exists, its businessrole is
        // 5, isNeedVerify is true and isMyself is false. Any other state hides them and shows a
        // non-empty approval message.
        if (launchVerifyBean.getState() == 2){
            UserBean userBean = (UserBean) bindingView.getIntent().getSerializableExtra("user");
            if (userBean != null && userBean.getBusinessrole() == 5 && isNeedVerify && !isMyself){
                bindingView.approveLayer.setVisibility(View.VISIBLE);
            }else {
                bindingView.approveLayer.setVisibility(View.GONE);
            }
        }else {
            bindingView.approveLayer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(launchVerifyBean.getApprovemessage())){
                bindingView.approveMessageLayer.setVisibility(View.VISIBLE);
                bindingView.approveMessage.setText(launchVerifyBean.getApprovemessage());
            }
        }

        // The form type decides which adapter is built, and onOptionData must follow the same
        // rule.
        if (launchVerifyBean.getFormtype() == 0 || launchVerifyBean.getFormtype() == 2){
            initFormAdd();
        }else {
            initChange();
        }

        // Only form type 0 sets the detail button here, hiding it for states 2 and 4; other form
        // types keep the layout's own visibility.
        if (launchVerifyBean.getFormtype() == 0){
            GT.log("Verify state: " + launchVerifyBean.getState());
            if (launchVerifyBean.getState() == 2 || launchVerifyBean.getState() == 4){
                bindingView.toDetailBtn.setVisibility(View.GONE);
            }else {
                bindingView.toDetailBtn.setVisibility(View.VISIBLE);
            }
        }



        bindingView.toDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives a ToyBean carrying only the product id.
                ToyBean toyBean = new ToyBean();
                toyBean.setId(launchVerifyBean.getProductid());
                Intent intent = new Intent(bindingView, ToyDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("toy", toyBean);
                intent.putExtras(bundle);
                bindingView.startActivity(intent);
            }
        });
        bindingView.addToyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindingView.finish();
            }
        });
    }
    /**
     * The two buttons differ only in the dialog's agree flag and the state sent, 3 for agreeButton
     * and 4 for disagreeButton; the request goes out only after the dialog returns a message.
     */
    public void onClick(View view){
        int id = view.getId();
        if (id == R.id.agreeButton){
            ApproveMessageDialog dialog = new ApproveMessageDialog();
            dialog.setAgree(true);
            dialog.setOnApproveMessageListener(new ApproveMessageDialog.OnApproveMessageListener() {
                @Override
                public void onMessage(String message) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id",launchVerifyBean.getId());
                    jsonObject.put("state",3);
                    jsonObject.put("approvemessage",message);
                    bindingModel.approval(jsonObject);
                }
            });
            bindingView.startDialogFragment(dialog);
        }else if (id == R.id.disagreeButton){
            ApproveMessageDialog dialog = new ApproveMessageDialog();
            dialog.setAgree(false);
            dialog.setOnApproveMessageListener(new ApproveMessageDialog.OnApproveMessageListener() {
                @Override
                public void onMessage(String message) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("id",launchVerifyBean.getId());
                    jsonObject.put("state",4);
                    jsonObject.put("approvemessage",message);
                    bindingModel.approval(jsonObject);
                }
            });
            bindingView.startDialogFragment(dialog);
        }
    }
    /**
     * Picks the fields to show: "imglist" is skipped, and so is any field that is missing or empty
     * in the data snapshot. For option and optionList fields it sends one searchOption per
     * comma-separated id, so "3,7" gives two lookups. The shown map is the bean's own snapshot
     * map.
     */
    private void initChange(){
        formDataSnapshotShow = launchVerifyBean.getFormdatasnapshot();
        for (SnapshotBean bean : launchVerifyBean.getFormsnapshot()){
            if (bean.getFieldname().equals("imglist")){
                continue;
            }
            if (launchVerifyBean.getFormdatasnapshot().containsKey(bean.getFieldname())){
                if (!TextUtils.isEmpty(launchVerifyBean.getFormdatasnapshot().get(bean.getFieldname()))){
                    if (bean.getDatatype().equals("option") || bean.getDatatype().equals("optionList")){
                        for (String id : launchVerifyBean.getFormdatasnapshot().get(bean.getFieldname()).split(",")){
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id",id);
                            bindingModel.searchOption(jsonObject);
                        }
                    }
                    dataList.add(bean);
                }
            }
        }

        verifyDetailChangeListAdapter = new VerifyDetailChangeListAdapter(bindingView);
        verifyDetailChangeListAdapter.setLinearLayoutManager_V(bindingView.verifyDetailRV);
        verifyDetailChangeListAdapter.setBeanList(dataList);
        verifyDetailChangeListAdapter.setFormDataSnapshotShow(formDataSnapshotShow);
        // Unlike the add adapter, the change adapter also gets the old values so it can show them
        // next to the new ones.
        verifyDetailChangeListAdapter.setFormOldDataSnapshot(launchVerifyBean.getOlddatashowlist());
    }
    /**
     * Uses the same field filtering and option lookups as initChange, but without old values.
     */
    private void initFormAdd(){
        formDataSnapshotShow = launchVerifyBean.getFormdatasnapshot();
        for (SnapshotBean bean : launchVerifyBean.getFormsnapshot()){
            if (bean.getFieldname().equals("imglist")){
                continue;
            }
            if (launchVerifyBean.getFormdatasnapshot().containsKey(bean.getFieldname())){
                if (!TextUtils.isEmpty(launchVerifyBean.getFormdatasnapshot().get(bean.getFieldname()))){
                    if (bean.getDatatype().equals("option") || bean.getDatatype().equals("optionList")){
                        for (String id : launchVerifyBean.getFormdatasnapshot().get(bean.getFieldname()).split(",")){
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id",id);
                            bindingModel.searchOption(jsonObject);
                        }
                    }
                    dataList.add(bean);
                }
            }
        }

        verifyDetailAddListAdapter = new VerifyDetailAddListAdapter(bindingView);
        verifyDetailAddListAdapter.setLinearLayoutManager_V(bindingView.verifyDetailRV);
        verifyDetailAddListAdapter.setBeanList(dataList);
        verifyDetailAddListAdapter.setFormDataSnapshotShow(formDataSnapshotShow);
    }
}
