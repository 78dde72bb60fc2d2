/*
 * Runs the form dialog that adds a toy to, or edits its entry in, the mtm collection. initView
 * builds a one-key request (mtmid when editing an existing entry, otherwise productid), wires the
 * snapshot adapter and asks the model for the form. The model's onRecList reply fills the
 * adapter's field list and its two value maps, formDataSnapshot for submitted values and
 * formDataSnapshotShow for displayed text, then reveals the buttons. Item clicks open pickers and
 * dialogs whose callbacks write both maps and refresh the list. Confirm passes the value map to
 * the dialog's join listener; coverurl, productId and nfcCount carry server data between these
 * steps.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.gsls.gt.GT;
import com.obvarix.app.Adapter.AddToySnapshotAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyJoinMtmModel;
import com.obvarix.app.model.entity.index.OptionBean;
import com.obvarix.app.model.entity.index.SelectToyEvent;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.mtm.NfcLabelBean;
import com.obvarix.app.model.entity.myself.LaunchVerifyBean;
import com.obvarix.app.model.entity.myself.SnapshotBean;
import com.obvarix.app.view.activity.NfcLabelManageActivity;
import com.obvarix.app.view.activity.RecordAlbumActivity;
import com.obvarix.app.view.activity.SelectBaseToyActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.dialog.OptionSelectDialog;
import com.obvarix.app.view.dialog.OptionStaticSelectDialog;
import com.obvarix.app.view.dialog.ToyDetailJoinMtmDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;

public class ToyJoinMtmViewModel {
    private ToyDetailJoinMtmDialog bindingView;
    private ToyJoinMtmModel bindingModel;
    private AddToySnapshotAdapter addToySnapshotAdapter;
    /**
     * Cover URL from the server's form data, captured in onRecList; confirm puts it back when the
     * user's coverurl value is present but empty.
     */
    private String coverurl;
    /**
     * Non-null only in edit mode when the loaded form has a non-empty productid; goToDetailButton
     * opens the product detail when it is set and product selection when it is not.
     */
    private String productId;// 产品id // 用于存储选择的产品id，用于跳转到产品详情
    /**
     * Size of the last label list received, shown on labelManage and passed to the album screen;
     * it stays 0 until the first label reply arrives.
     */
    private int nfcCount;//mtmId的标签数量
    /**
     * Request body for getLaunchVerifyBean rather than a reply; initView puts exactly one key into
     * it.
     */
    private JSONObject response = new JSONObject();
    /**
     * Empty starting list handed to the adapter; onRecList replaces the adapter's list with the
     * server's fields.
     */
    private List<SnapshotBean> dataList = new ArrayList<>();


    /**
     * initView runs inside the constructor, so the dialog's views (formRV, the buttons, the title
     * and nfcLayer) must already exist when this object is created.
     */
    public ToyJoinMtmViewModel(ToyDetailJoinMtmDialog dialog, ToyJoinMtmModel toyJoinMtmModel) {
        this.bindingView = dialog;
        this.bindingModel = toyJoinMtmModel;
        initView();
    }

    /**
     * Chooses the request key from the dialog's state. Editing with toy data sends mtmid, retitles
     * the dialog, shows the NFC layer and fetches labels. In mtm without toy data sends an empty
     * productid. Not in mtm sends the toy's id, so that case needs a toy bean.
     */
    protected void initView() {
        // 初始化response字段
        // 已收入 初始化页面数据确定发不发请求
        if(bindingView.isInMtm()) { // 已收入 初始化页面数据
            if(bindingView.getToyBean() != null) {  // 已收入 初始化页面数据
                response.put("mtmid", bindingView.getToyBean().getMtmId());
                bindingView.mainCategoryDialogTitle.setText("修改信息");
                bindingView.nfcLayer.setVisibility(View.VISIBLE);
                bindingModel.getNfcLabelList(bindingView.getToyBean().getMtmId());
            } else {
                response.put("productid", "");
            }
        } else {
            response.put("productid", bindingView.getToyBean().getId());
        }

        // The model reports onRecList, onSearchProductInfo and onGetNfcLabelList through this
        // listener.
        bindingModel.setListener(onToyJoinMtmModelListener);//设置回调监听
        addToySnapshotAdapter = new AddToySnapshotAdapter(bindingView.getContext());// 初始化 adapter
        addToySnapshotAdapter.setMyActivity(bindingView.getActivity());// 设置 MyActivity
        addToySnapshotAdapter.setSnapshotBeanList(dataList);// 设置数据列表
        addToySnapshotAdapter.setOnItemClickListener(onItemClickListener);// 设置 item 的点击事件
        bindingView.formRV.setLayoutManager(new LinearLayoutManager(bindingView.getContext(), RecyclerView.VERTICAL, false));// 设置 recyclerView 的 layoutManager
        bindingView.formRV.setAdapter(addToySnapshotAdapter);// 设置 recyclerView 的 adapter
        // All three buttons stay hidden until onRecList shows them, so nothing can be confirmed
        // before the form has loaded.
        bindingView.cancelButton.setVisibility(View.GONE);// 隐藏取消按钮
        bindingView.confirmButton.setVisibility(View.GONE);// 隐藏确定按钮
        bindingView.goToDetailButton.setVisibility(View.GONE);// 隐藏跳转详情按钮
        // The flag is true only when editing an entry with toy data, the same test getLabelCount
        // and onRecList use for edit mode.
        bindingModel.getLaunchVerifyBean(response, bindingView.isInMtm() && bindingView.getToyBean() != null);// 初始化页面
    }

    /**
     * Public way to refresh the NFC label count shown on labelManage; it does nothing outside edit
     * mode, so nfcCount keeps its last value there.
     */
    public void getLabelCount() {
        if(bindingView.isInMtm() && bindingView.getToyBean() != null) {// 加入 mtm 中的玩具 且 页面数据来源于 mtm
            bindingModel.getNfcLabelList(bindingView.getToyBean().getMtmId());
        }
    }

    /**
     * Dispatches on the clicked view's id; ids not listed fall to default and are ignored.
     */
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.dialogClose:
            case R.id.cancelButton:
                bindingView.dismiss();
                break;
            // Without a join listener the dialog just closes and nothing is submitted. With one,
            // an empty coverurl is filled from the loaded cover: if the server gave "a.jpg" and
            // the map now holds "", "a.jpg" is put back. A missing coverurl key is left missing.
            case R.id.confirmButton:
                if (bindingView.getOnJoinMtmListener() != null) {
                    Map<String,String> formDataSnapshot = addToySnapshotAdapter.getFormDataSnapshot();
                    if (formDataSnapshot.containsKey("coverurl")) {
                        String coverurlNow = formDataSnapshot.get("coverurl");
                        if (coverurlNow == null || "".equals(coverurlNow)) {
                            if (coverurl != null && coverurl.length() > 0) {
                                formDataSnapshot.put("coverurl", coverurl);
                            }
                        }
                    }
                    bindingView.getOnJoinMtmListener().onSubmitToMtm(addToySnapshotAdapter.getFormDataSnapshot());
                }
                // The dialog closes after confirm in both cases, so one dialog submits at most
                // once.
                bindingView.dismiss();
                break;
            case R.id.labelManage:
                // Reads the toy's mtmId, so this only works when a toy bean is present, as in edit
                // mode.
                bindingView.startActivity(new Intent(bindingView.requireActivity(), NfcLabelManageActivity.class).putExtra("mtmId", bindingView.getToyBean().getMtmId()));
                break;
            case R.id.album://mtm详情 可以查看相关媒体
                // Sends the toy bean and the current nfcCount, which is 0 if the label reply has
                // not arrived yet.
                bindingView.startActivity(new Intent(bindingView.requireActivity(), RecordAlbumActivity.class)
                        .putExtra("toy", bindingView.getToyBean())
                        .putExtra("nfcCount", nfcCount)
                );
                break;

            // With a known productId this opens ToyDetailActivity, first copying productId into a
            // toy bean that has no id. Otherwise it behaves like tapping the product field: it
            // finds the first snapshot whose datatype is "selectProduct" and whose title is "关联产品"
            // and opens the selection screen for it. If no such field exists, nothing happens.
            case R.id.goToDetailButton: {
                // 已有关联产品时跳转到玩具详情
                if(bindingView.getToyBean() != null && productId != null) {
                    ToyBean toyBean = bindingView.getToyBean();
                    if(toyBean.getId() == null) {
                        toyBean.setId(productId);
                    }
                    Intent intent = new Intent(bindingView.getActivity(), ToyDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("toy",toyBean);
                    intent.putExtras(bundle);
                    bindingView.startActivity(intent);
                    // This break is inside the block, so the search below is skipped once the
                    // detail screen has been opened.
                    break;
                }
                SnapshotBean associatedProduct = null;//关联产品，用于进入搜索选择产品
                for (int i = 0; i < addToySnapshotAdapter.getSnapshotBeanList().size(); i ++) {
                    SnapshotBean snapshot = addToySnapshotAdapter.getSnapshotBeanList().get(i);
                    if ("selectProduct".equals(snapshot.getDatatype()) && "关联产品".equals(snapshot.getFieldtitle())) {
                        associatedProduct = snapshot;
                        break;
                    }
                }
                if (associatedProduct == null) {
                    return;
                }
                Intent intent = new Intent(bindingView.getActivity(),SelectBaseToyActivity.class);
                intent.putExtra("snapshotBean",associatedProduct);
                intent.putExtra("viewType","ToyDetailJoinMtmDialog");//表示不是跳转的详情
                bindingView.startActivity(intent);
                // Returning here ends onClick just as break would, since nothing follows the
                // switch.
                return;
            }

            default:
                break;
        }
    }

    /**
     * Stores a product picked on the selection screen in the field named by the event's snapshot.
     * The name goes to the display map and the id to the submitted map, so the row shows the name
     * while the id is sent.
     */
    public void onRecProductInfo(SelectToyEvent event) {
        addToySnapshotAdapter.getFormDataSnapshotShow().put(event.getSnapshotBean().getFieldname(), event.getToyBean().getShowName());
        addToySnapshotAdapter.getFormDataSnapshot().put(event.getSnapshotBean().getFieldname(), event.getToyBean().getId());
        addToySnapshotAdapter.notifyDataSetChanged();
    }


    private ToyJoinMtmModel.OnToyJoinMtmModelListener onToyJoinMtmModelListener = new ToyJoinMtmModel.OnToyJoinMtmModelListener() {

        @Override
        public void onRecList(LaunchVerifyBean launchVerifyBean) {
            // Replaces the adapter's fields and submitted values with the server's, dropping
            // whatever was shown before.
            addToySnapshotAdapter.setSnapshotBeanList(launchVerifyBean.getFormsnapshot());
            addToySnapshotAdapter.setFormDataSnapshot(launchVerifyBean.getFormdatasnapshot());

            // The display map is a separate copy, so it can later hold names while the submitted
            // map keeps ids. For example, productid "123" shows "123" until onSearchProductInfo
            // puts the product's name there.
            Map<String, String> formDataSnapshotShow = new HashMap<>();
            launchVerifyBean.getFormdatasnapshot().forEach(new BiConsumer<String, String>() {
                @Override
                public void accept(String s, String s2) {
                    formDataSnapshotShow.put(s, s2);
                }
            });
            addToySnapshotAdapter.setFormDataSnapshotShow(formDataSnapshotShow);

            // Logs each loaded pair and keeps only the coverurl value for the confirm fallback; if
            // the key is absent, coverurl keeps its previous value.
            Iterator<String> iterator = launchVerifyBean.getFormdatasnapshot().keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = launchVerifyBean.getFormdatasnapshot().get(key);
                GT.err("key: " + key + ", value: " + value);
                if (key.equals("coverurl")) {
                    coverurl = value;
                }
            }

            addToySnapshotAdapter.notifyDataSetChanged();
            // The form is now loaded, so cancel and confirm become usable.
            bindingView.cancelButton.setVisibility(View.VISIBLE);// 显示取消按钮
            bindingView.confirmButton.setVisibility(View.VISIBLE);// 显示确定按钮
            // Edit mode fills a missing or empty purchasingdate from the toy's creation date. The
            // yyyy-MM-dd pattern pads month and day, so month three day five gives "-03-05".
            if(bindingView.isInMtm() && bindingView.getToyBean() != null) {
                if (!addToySnapshotAdapter.getFormDataSnapshot().containsKey("purchasingdate") || TextUtils.isEmpty(addToySnapshotAdapter.getFormDataSnapshot().get("purchasingdate"))) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String dateStr = sdf.format(bindingView.getToyBean().getCreatedate());
                    addToySnapshotAdapter.getFormDataSnapshot().put("purchasingdate", dateStr);
                    addToySnapshotAdapter.getFormDataSnapshotShow().put("purchasingdate", dateStr);
                }
                bindingView.goToDetailButton.setVisibility(View.VISIBLE);// 显示跳转详情按钮
                // With no linked product the button becomes a link action. Otherwise the id is
                // kept and looked up, and onSearchProductInfo later swaps the shown id for the
                // product's name.
                if(TextUtils.isEmpty(addToySnapshotAdapter.getFormDataSnapshot().get("productid"))){//mtm中玩具数据没有关联产品，
                    productId = null;
                    bindingView.goToDetailButton.setText("关联玩具");//配置按钮显示文字
                }else {
                    productId = addToySnapshotAdapter.getFormDataSnapshot().get("productid");
                    bindingModel.searchProductInfo("productid", productId);
                }
            } else {
                // Add mode fills a missing or empty purchasingdate with today's date in the same
                // padded pattern.
                if (!addToySnapshotAdapter.getFormDataSnapshot().containsKey("purchasingdate") || TextUtils.isEmpty(addToySnapshotAdapter.getFormDataSnapshot().get("purchasingdate"))) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String dateStr = sdf.format(new Date());
                    addToySnapshotAdapter.getFormDataSnapshot().put("purchasingdate", dateStr);
                    addToySnapshotAdapter.getFormDataSnapshotShow().put("purchasingdate", dateStr);
                }
                bindingView.goToDetailButton.setVisibility(View.GONE);// 隐藏跳转详情按钮
                // With no toy data at all, the button is shown again as the link action so a
                // product can be chosen from the selection screen.
                if (bindingView.getToyBean() == null) {// 没有玩具数据时
                    bindingView.goToDetailButton.setVisibility(View.VISIBLE);// 显示跳转详情按钮
                    bindingView.goToDetailButton.setText("关联玩具");//配置按钮显示文字
                }
            }

        }

        @Override
        public void onSearchProductInfo(String fieldName, ToyBean toyBean) {
            // 搜索产品信息
            addToySnapshotAdapter.getFormDataSnapshotShow().put(fieldName, toyBean.getShowName());
            addToySnapshotAdapter.getFormDataSnapshot().put(fieldName, toyBean.getId());
            addToySnapshotAdapter.notifyDataSetChanged();
        }

        @Override
        public void onGetNfcLabelList(List<NfcLabelBean> nfcLabelBeanList) {
            // The count is the list's size, so an empty list shows 0. Locale.getDefault() decides
            // the digits used in the label.
            nfcCount = nfcLabelBeanList.size();
            bindingView.labelManage.setText(String.format(Locale.getDefault(), "NFC标签管理(%d)", nfcCount));
        }


    };

    /**
     * Opens the editor that matches the clicked field's datatype; unknown datatypes do nothing.
     * Every editor reports back by writing both maps under the field's name and refreshing the
     * list.
     */
    private AddToySnapshotAdapter.OnItemClickListener onItemClickListener = new AddToySnapshotAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(SnapshotBean snapshotBean) {
            // 根据数据类型跳转到不同的表单
            switch (snapshotBean.getDatatype()) {
                // Picker bounded to the years 1900 through 2100 and starting on today. It uses the
                // same year-month mode as the "Datetime-ym" case, and its listener keeps only the
                // year as text.
                case "Datetime-y": // 日期 y
                    DatePicker picker = new DatePicker(bindingView.getActivity());
                    picker.setBodyWidth(280);
                    DateWheelLayout wheelLayout = picker.getWheelLayout();
                    wheelLayout.setDateMode(1);// 年月
                    wheelLayout.setDateLabel("年", "月", "日");
                    wheelLayout.setRange(DateEntity.target(1900, 1, 1), DateEntity.target(2100, 12, 31), DateEntity.today());
                    wheelLayout.setCurtainEnabled(false);
                    wheelLayout.setIndicatorEnabled(false);
                    wheelLayout.setTextColor(0xFF808080);   //0xAARRGGBB
                    wheelLayout.setSelectedTextColor(0xFF505050);
                    wheelLayout.getYearLabelView().setTextColor(0xFF505050);
                    wheelLayout.getMonthLabelView().setTextColor(0xFF505050);
                    wheelLayout.getDayLabelView().setTextColor(0xFF505050);
                    picker.getWheelLayout().setResetWhenLinkage(false);
                    picker.setOnDatePickedListener(new OnDatePickedListener() {
                        @Override
                        public void onDatePicked(int year, int month, int day) {
                            // Year-only fields store just the year; any other datatype stores year
                            // and month joined by "-".
                            if (snapshotBean.getDatatype().equals("Datetime-y")) {
                                addToySnapshotAdapter.getFormDataSnapshot().put(snapshotBean.getFieldname(),String.valueOf(year));
                                addToySnapshotAdapter.getFormDataSnapshotShow().put(snapshotBean.getFieldname(),String.valueOf(year));
                            } else {
                                String date = year + "-" + month;
                                addToySnapshotAdapter.getFormDataSnapshot().put(snapshotBean.getFieldname(), date);
                                addToySnapshotAdapter.getFormDataSnapshotShow().put(snapshotBean.getFieldname(), date);
                            }
                            addToySnapshotAdapter.notifyDataSetChanged();
                        }
                    });
                    picker.show();
                    break;
                // Year-month picker whose result is year, "-", month with no zero padding, so
                // month seven ends in "-7", unlike the padded default purchasingdate.
                case "Datetime-ym": // 日期 y-m
                    DatePicker picker2 = new DatePicker(bindingView.getActivity());
                    picker2.setBodyWidth(280);
                    DateWheelLayout wheelLayout2 = picker2.getWheelLayout();
                    wheelLayout2.setDateMode(1);// 年月
                    wheelLayout2.setDateLabel("年", "月", "日");
                    wheelLayout2.setRange(DateEntity.target(1900, 1, 1), DateEntity.target(2100, 12, 31), DateEntity.today());
                    wheelLayout2.setCurtainEnabled(false);
                    wheelLayout2.setIndicatorEnabled(false);
                    wheelLayout2.setTextColor(0xFF808080);   //0xAARRGGBB
                    wheelLayout2.setSelectedTextColor(0xFF505050);
                    wheelLayout2.getYearLabelView().setTextColor(0xFF505050);
                    wheelLayout2.getMonthLabelView().setTextColor(0xFF505050);
                    wheelLayout2.getDayLabelView().setTextColor(0xFF505050);
                    picker2.getWheelLayout().setResetWhenLinkage(false);
                    picker2.setOnDatePickedListener(new OnDatePickedListener() {
                        @Override
                        public void onDatePicked(int year, int month, int day) {
                            if (snapshotBean.getDatatype().equals("Datetime-y")) {
                                addToySnapshotAdapter.getFormDataSnapshot().put(snapshotBean.getFieldname(),String.valueOf(year));
                                addToySnapshotAdapter.getFormDataSnapshotShow().put(snapshotBean.getFieldname(),String.valueOf(year));
                            } else {
                                String date = year + "-" + month;
                                addToySnapshotAdapter.getFormDataSnapshot().put(snapshotBean.getFieldname(), date);
                                addToySnapshotAdapter.getFormDataSnapshotShow().put(snapshotBean.getFieldname(), date);
                            }
                            addToySnapshotAdapter.notifyDataSetChanged();
                        }
                    });
                    picker2.show();
                    break;
                // Full date picker (mode 0) storing year-month-day without padding, so month three
                // day five ends in "-3-5", while the purchasingdate default uses "-03-05".
                case "Datetime-ymd": // 日期 y-m-d
                    DatePicker picker3 = new DatePicker(bindingView.getActivity());
                    picker3.setBodyWidth(280);
                    DateWheelLayout wheelLayout3 = picker3.getWheelLayout();
                    wheelLayout3.setDateMode(0);// 年月日
                    wheelLayout3.setDateLabel("年", "月", "日");
                    wheelLayout3.setRange(DateEntity.target(1900, 1, 1), DateEntity.target(2100, 12, 31), DateEntity.today());
                    wheelLayout3.setCurtainEnabled(false);
                    wheelLayout3.setIndicatorEnabled(false);
                    wheelLayout3.setTextColor(0xFF808080);   //0xAARRGGBB
                    wheelLayout3.setSelectedTextColor(0xFF505050);
                    wheelLayout3.getYearLabelView().setTextColor(0xFF505050);
                    wheelLayout3.getMonthLabelView().setTextColor(0xFF505050);
                    wheelLayout3.getDayLabelView().setTextColor(0xFF505050);
                    picker3.getWheelLayout().setResetWhenLinkage(false);
                    picker3.setOnDatePickedListener(new OnDatePickedListener() {
                        @Override
                        public void onDatePicked(int year, int month, int day) {
                            String date = year + "-" + month + "-" + day;
                            addToySnapshotAdapter.getFormDataSnapshot().put(snapshotBean.getFieldname(), date);
                            addToySnapshotAdapter.getFormDataSnapshotShow().put(snapshotBean.getFieldname(), date);
                            addToySnapshotAdapter.notifyDataSetChanged();
                        }
                    });
                    picker3.show();
                    break;
                // Single choice: an existing value is passed as an OptionBean holding only its id,
                // and a field never set passes null so the dialog starts with nothing selected.
                case "option": // 选项
                    OptionBean selectedOption = new OptionBean();
                    if (addToySnapshotAdapter.getFormDataSnapshot().containsKey(snapshotBean.getFieldname())) { // 已选择
                        selectedOption.setId(addToySnapshotAdapter.getFormDataSnapshot().get(snapshotBean.getFieldname()));
                    } else { // 未选择
                        selectedOption = null;
                    }
                    OptionSelectDialog selectDialog = new OptionSelectDialog(snapshotBean.getFieldname());
                    selectDialog.setSelectOne(true);
                    selectDialog.setSelectedOption(selectedOption);
                    selectDialog.setSnapshotBean(snapshotBean);
                    selectDialog.setOptionSelectListener(onOptionSelectedItemListener);
                    bindingView.startDialogFragment(selectDialog);
                    break;
                // Multiple choice: the previous selection is rebuilt by splitting the comma-joined
                // ids and titles from the two maps and pairing them by position. This relies on
                // both strings having been written together, as onSelectListData does; a field
                // never set starts with an empty selection.
                case "optionList": // 多选
                    OptionSelectDialog selectDialog2 = new OptionSelectDialog(snapshotBean.getFieldname());
                    selectDialog2.setSelectOne(false);
                    if (addToySnapshotAdapter.getFormDataSnapshot().containsKey(snapshotBean.getFieldname())) { // 已选择
                        // Stays empty when the stored value is null, so the loop below adds
                        // nothing.
                        String[] selectedOptionIdList = new String[]{};
                        String optionIdStr = addToySnapshotAdapter.getFormDataSnapshot().get(snapshotBean.getFieldname());
                        if (optionIdStr != null) {
                            selectedOptionIdList = optionIdStr.split(",");
                        }
                        String[] selectedOptionTitleList = new String[]{};
                        String optionTitleStr = addToySnapshotAdapter.getFormDataSnapshotShow().get(snapshotBean.getFieldname());
                        if (optionTitleStr != null) {
                            selectedOptionTitleList = optionTitleStr.split(",");
                        }
                        List<OptionBean> selectedOptions = new ArrayList<>();
                        for (int i = 0; i < selectedOptionIdList.length; i++) {
                            String optionId = selectedOptionIdList[i];
                            OptionBean optionBean = new OptionBean();
                            optionBean.setId(optionId);
                            optionBean.setTitle(selectedOptionTitleList[i]);
                            selectedOptions.add(optionBean);
                        }
                        selectDialog2.setSelectOptionBeanList(selectedOptions);
                    } else { // 未选择
                        selectDialog2.setSelectOptionBeanList(new ArrayList<OptionBean>());
                    }
                    selectDialog2.setSnapshotBean(snapshotBean);
                    selectDialog2.setOptionSelectListener(onOptionSelectedItemListener);
                    bindingView.startDialogFragment(selectDialog2);
                    break;
                // Choices come from the snapshot's own newline-separated text, with no server
                // call. The picked string is stored as both the value and the display text.
                case "optionStatic": // 静态选项(无需调服务器)
                    String optionliststatic = snapshotBean.getOptionliststatic();
                    String[] optionliststatics = optionliststatic.split("\n");
                    OptionStaticSelectDialog optionStaticSelectDialog = new OptionStaticSelectDialog();
                    optionStaticSelectDialog.setStaticOptionList(Arrays.asList(optionliststatics));
                    optionStaticSelectDialog.setStaticSelectListener(new OptionStaticSelectDialog.OnOptionStaticSelectListener() {
                        @Override
                        public void onOptionStaticSelect(String optionStaticSelected) {
                            GT.log("optionStaticSelectDialog.onOptionStaticSelect: " + optionStaticSelected);
                            addToySnapshotAdapter.getFormDataSnapshotShow().put(snapshotBean.getFieldname(), optionStaticSelected);
                            addToySnapshotAdapter.getFormDataSnapshot().put(snapshotBean.getFieldname(), optionStaticSelected);
                            addToySnapshotAdapter.notifyDataSetChanged();
                        }
                    });
                    bindingView.startDialogFragment(optionStaticSelectDialog);
                    break;
                // Opens the selection screen for this field; the picked product is written into
                // the form by onRecProductInfo.
                case "selectProduct": // 选择产品
                    Intent intent = new Intent(bindingView.getActivity(), SelectBaseToyActivity.class);
                    intent.putExtra("snapshotBean",snapshotBean);
                    intent.putExtra("viewType","ToyDetailJoinMtmDialog");//表示不是跳转的详情
                    bindingView.startActivity(intent);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onChangePhoto(SnapshotBean snapshotBean, String url) {
            Log.i("SelectProduct", "onChangePhoto url: " + url);
            addToySnapshotAdapter.getFormDataSnapshotShow().put(snapshotBean.getFieldname(), url);
            addToySnapshotAdapter.getFormDataSnapshot().put(snapshotBean.getFieldname(), url);
            addToySnapshotAdapter.notifyDataSetChanged();
        }

        // Added image lists are not written to either map here.
        @Override
        public void onAddImages(SnapshotBean snapshotBean, List<String> urls) {
        }
    };

    private OptionSelectDialog.OnOptionSelectListener onOptionSelectedItemListener = new OptionSelectDialog.OnOptionSelectListener() {
        @Override
        public void onSelectOneData(SnapshotBean snapshotBean, OptionBean optionBean) {
            GT.log("OptionBean" + optionBean);
            if (optionBean != null) {
                addToySnapshotAdapter.getFormDataSnapshotShow().put(snapshotBean.getFieldname(), optionBean.getTitle());
                addToySnapshotAdapter.getFormDataSnapshot().put(snapshotBean.getFieldname(), optionBean.getId());
                addToySnapshotAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSelectListData(SnapshotBean snapshotBean, List<OptionBean> optionBeans) {
            StringBuilder optionIdStr = new StringBuilder();
            StringBuilder optionTitleStr = new StringBuilder();
            for (OptionBean optionBean : optionBeans) {
                optionIdStr.append(optionBean.getId()).append(",");
                optionTitleStr.append(optionBean.getTitle()).append(",");
            }
            // 去掉末尾的逗号
            if (optionIdStr.length() > 0) {
                optionIdStr.deleteCharAt(optionIdStr.length() - 1);
            }
            if (optionTitleStr.length() > 0) {
                optionTitleStr.deleteCharAt(optionTitleStr.length() - 1);
            }
            addToySnapshotAdapter.getFormDataSnapshot().put(snapshotBean.getFieldname(), optionIdStr.toString());
            addToySnapshotAdapter.getFormDataSnapshotShow().put(snapshotBean.getFieldname(), optionTitleStr.toString());
            addToySnapshotAdapter.getFormDataSnapshotOptionList().put(snapshotBean.getFieldname(), optionBeans);
            addToySnapshotAdapter.notifyDataSetChanged();
        }
    };


}
