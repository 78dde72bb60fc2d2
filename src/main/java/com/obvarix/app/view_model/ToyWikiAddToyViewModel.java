/*
 * Drives a three-step form for adding a toy entry, using a RecyclerView whose
 * AddToySnapshotAdapter holds the entered values. At first only a category row is shown. Picking a
 * category asks the model for the form structure, and onCreateFormData sorts the returned fields
 * into three step lists. The step buttons check required fields, then move both value maps into a
 * new adapter that shows the next or previous list. The last step saves the form, then submits it
 * once the save succeeds, and closes the activity when the submit succeeds.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.obvarix.app.Adapter.AddToySnapshotAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyWikiAddToyModel;
import com.obvarix.app.model.entity.index.MainCategoryBean;
import com.obvarix.app.model.entity.index.OptionBean;
import com.obvarix.app.model.entity.index.RequestCreateFormBean;
import com.obvarix.app.model.entity.index.SelectToyEvent;
import com.obvarix.app.model.entity.myself.SnapshotBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.SelectBaseToyActivity;
import com.obvarix.app.view.activity.ToyWikiAddToyActivity;
import com.obvarix.app.view.dialog.MainCategorySelectDialog;
import com.obvarix.app.view.dialog.OptionSelectDialog;
import com.obvarix.app.view.dialog.OptionSelectListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToyWikiAddToyViewModel {
    /**
     * Activity that owns every view touched here; also used as the Context for adapters, toasts,
     * pickers and dialogs.
     */
    private ToyWikiAddToyActivity bindingView;
    private ToyWikiAddToyModel bindingModel;
    /**
     * Holds the live form maps. It is replaced on each step change, so the listeners below read it
     * through this field when they run rather than keeping a reference.
     */
    private AddToySnapshotAdapter addToySnapshotAdapter;
    /**
     * Category row built locally rather than taken from the server structure. onItemClick
     * recognises it by the exact sortv 1.001f, and it is put back at the head of firstStepList
     * whenever that list is rebuilt.
     */
    private SnapshotBean indexItem;
    /**
     * Set only in onCreateFormData; its id keys both the save request and the submit request.
     */
    private RequestCreateFormBean createFormBean;
    /**
     * Display text per field name (titles, names, formatted dates), carried from one adapter to
     * the next on step changes.
     */
    private Map<String, String> dataFormSnapshotShow = new HashMap<>();
    /**
     * Values sent to the server per field name (option ids, product id, dates, joined image
     * paths), carried across step changes with the display map.
     */
    private Map<String, String> dataFormSnapshot = new HashMap<>();

    /**
     * Read only by onCreateFormData to choose which list the adapter shows when the form structure
     * arrives.
     */
    private int stepIndex = 1; // 初始为第1步
    /**
     * Fields whose sortv has integer part 1, plus the category row at index 0; the second and
     * third lists hold integer parts 2 and 3.
     */
    private List<SnapshotBean> firstStepList = new ArrayList<>();
    private List<SnapshotBean> secondStepList = new ArrayList<>();
    private List<SnapshotBean> threeStepList = new ArrayList<>();

    /**
     * initView runs at once, so the activity's views such as mainContentRV and the step layouts
     * must already be bound before this is constructed.
     */
    public ToyWikiAddToyViewModel(ToyWikiAddToyActivity bindingView, ToyWikiAddToyModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    /**
     * Sets up the status bar, the list with only the category row, and the model callback, and
     * hides all step controls until a form structure arrives.
     */
    protected void initView() {
        // 设置沉浸式
        ImmersionBar.with(bindingView)
                .statusBarDarkFont(false)
                .init();
        // Sizes the placeholder view to the real status bar height because the bar is drawn over
        // the content by the immersion setup above.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        // The row is marked required, so step one cannot advance until a category title is in the
        // display map.
        indexItem = new SnapshotBean();
        indexItem.setSortv(1.001f);
        indexItem.setFieldtitle("分类");
        indexItem.setDatatype("option");
        indexItem.setFieldname("mainCategory");
        indexItem.setIsrequire(true);

        addToySnapshotAdapter = new AddToySnapshotAdapter(bindingView);
        addToySnapshotAdapter.setMyActivity(bindingView);
        addToySnapshotAdapter.setOnItemClickListener(onItemClickListener);
        bindingView.mainContentRV.setLayoutManager(new LinearLayoutManager(bindingView, RecyclerView.VERTICAL, false));
        bindingView.mainContentRV.setAdapter(addToySnapshotAdapter);
        // Step one shows just this row until onCreateFormData fills the rest of the list.
        firstStepList.add(indexItem);
        addToySnapshotAdapter.setSnapshotBeanList(firstStepList);

        // 设置回调监听器
        bindingModel.setOnToyDataListener(onToyDataListener);

        // onCreateFormData shows the indicator row and the step-one button again once the server
        // structure is loaded.
        bindingView.stepFlagLL.setVisibility(View.GONE);
        bindingView.nextOneStepLayout.setVisibility(View.GONE);
        bindingView.nextTwoStepLayout.setVisibility(View.GONE);
        bindingView.nextThreeStepLayout.setVisibility(View.GONE);
    }

    // 点击事件
    public void onClick(View view) {
        // Each step button switches the visible list, moving both form maps into a new adapter,
        // and updates the three step indicators and the button layouts to match.
        switch (view.getId()) {
            case R.id.addToyBack:
                bindingView.finish();
                break;
            // Step one checks only that each required field has an entry in the display map, so
            // the category row passes once a title is stored for mainCategory.
            case R.id.stepOneNextStepBtn:
                boolean nextOne = true;
                for (SnapshotBean bean : firstStepList) {
                    if (bean.isIsrequire() && !addToySnapshotAdapter.getFormDataSnapshotShow().containsKey(bean.getFieldname())) {
                        Toast.makeText(bindingView, bean.getFieldtitle()+"不能为空", Toast.LENGTH_SHORT).show();
                        nextOne = false;
                        break;
                    }
                }
                if (nextOne) {
                    bindingView.stepFlagLL.setVisibility(View.VISIBLE);
                    bindingView.nextOneStepLayout.setVisibility(View.GONE);
                    bindingView.nextTwoStepLayout.setVisibility(View.VISIBLE);
                    bindingView.nextThreeStepLayout.setVisibility(View.GONE);
                    // 取现在的数据
                    dataFormSnapshotShow = addToySnapshotAdapter.getFormDataSnapshotShow();
                    dataFormSnapshot = addToySnapshotAdapter.getFormDataSnapshot();
                    // 移除现在的adapter
                    bindingView.mainContentRV.setAdapter(null);
                    bindingView.mainContentRV.getRecycledViewPool().clear();
                    // 创建新的适配器
                    addToySnapshotAdapter = newAdapterKeepingOptionLists();
                    addToySnapshotAdapter.setMyActivity(bindingView);
                    addToySnapshotAdapter.setOnItemClickListener(onItemClickListener);
                    bindingView.mainContentRV.setLayoutManager(new LinearLayoutManager(bindingView, RecyclerView.VERTICAL, false));
                    bindingView.mainContentRV.setAdapter(addToySnapshotAdapter);
                    // 添加数据并刷新
                    addToySnapshotAdapter.setFormDataSnapshot(dataFormSnapshot);
                    addToySnapshotAdapter.setFormDataSnapshotShow(dataFormSnapshotShow);
                    addToySnapshotAdapter.setSnapshotBeanList(secondStepList);
                    addToySnapshotAdapter.notifyDataSetChanged();
                    bindingView.stepFlagOne.setSelected(false);
                    bindingView.stepFlagTwo.setSelected(true);
                    bindingView.stepFlagThree.setSelected(false);
                    // Logs every display entry after moving to step two.
                    for (Map.Entry<String, String> entry : addToySnapshotAdapter.getFormDataSnapshotShow().entrySet()) {
                        GT.err(entry.getKey() + "=" + entry.getValue());
                    }
                }
                break;
            // Going back skips validation; entries made in step two stay in the maps and reappear
            // when the user returns.
            case R.id.stepTwoUpStepBtn:
                GT.log("first step list size :" + firstStepList.size());
                // 取现在的数据
                dataFormSnapshotShow = addToySnapshotAdapter.getFormDataSnapshotShow();
                dataFormSnapshot = addToySnapshotAdapter.getFormDataSnapshot();
                // 移除现在的adapter
                bindingView.mainContentRV.setAdapter(null);
                bindingView.mainContentRV.getRecycledViewPool().clear();
                // 创建新的适配器
                addToySnapshotAdapter = newAdapterKeepingOptionLists();
                addToySnapshotAdapter.setMyActivity(bindingView);
                addToySnapshotAdapter.setOnItemClickListener(onItemClickListener);
                bindingView.mainContentRV.setLayoutManager(new LinearLayoutManager(bindingView, RecyclerView.VERTICAL, false));
                bindingView.mainContentRV.setAdapter(addToySnapshotAdapter);
                addToySnapshotAdapter.setFormDataSnapshot(dataFormSnapshot);
                addToySnapshotAdapter.setFormDataSnapshotShow(dataFormSnapshotShow);
                addToySnapshotAdapter.setSnapshotBeanList(firstStepList);
                addToySnapshotAdapter.notifyDataSetChanged();

                bindingView.stepFlagOne.setSelected(true);
                bindingView.stepFlagTwo.setSelected(false);
                bindingView.stepFlagThree.setSelected(false);
                // The indicator row is left as it is here, since it was already shown when step
                // two was reached.
                bindingView.nextOneStepLayout.setVisibility(View.VISIBLE);
                bindingView.nextTwoStepLayout.setVisibility(View.GONE);
                bindingView.nextThreeStepLayout.setVisibility(View.GONE);
                break;
            // Stricter than step one: a required field needs a display entry and also a non-empty
            // value. A field whose display text is set but whose value is an empty string blocks
            // the step.
            case R.id.stepTwoNextStepBtn:
                boolean nextTwo = true;
                for (SnapshotBean bean : secondStepList) {
                    if (bean.isIsrequire() && (!addToySnapshotAdapter.getFormDataSnapshotShow().containsKey(bean.getFieldname()) ||
                            TextUtils.isEmpty(addToySnapshotAdapter.getFormDataSnapshot().get(bean.getFieldname()))
                    )) {
                        Toast.makeText(bindingView, bean.getFieldtitle()+"不能为空", Toast.LENGTH_SHORT).show();
                        nextTwo = false;
                        break;
                    }
                }
                if (nextTwo) {
                    bindingView.stepFlagLL.setVisibility(View.VISIBLE);
                    // 取现在的数据
                    dataFormSnapshotShow = addToySnapshotAdapter.getFormDataSnapshotShow();
                    dataFormSnapshot = addToySnapshotAdapter.getFormDataSnapshot();
                    // 移除现在的adapter
                    bindingView.mainContentRV.setAdapter(null);
                    bindingView.mainContentRV.getRecycledViewPool().clear();
                    addToySnapshotAdapter = newAdapterKeepingOptionLists();
                    addToySnapshotAdapter.setMyActivity(bindingView);
                    addToySnapshotAdapter.setOnItemClickListener(onItemClickListener);
                    bindingView.mainContentRV.setLayoutManager(new LinearLayoutManager(bindingView, RecyclerView.VERTICAL, false));
                    bindingView.mainContentRV.setAdapter(addToySnapshotAdapter);
                    addToySnapshotAdapter.setFormDataSnapshot(dataFormSnapshot);
                    addToySnapshotAdapter.setFormDataSnapshotShow(dataFormSnapshotShow);
                    addToySnapshotAdapter.setSnapshotBeanList(threeStepList);
                    addToySnapshotAdapter.notifyDataSetChanged();
                    bindingView.stepFlagOne.setSelected(false);
                    bindingView.stepFlagTwo.setSelected(false);
                    bindingView.stepFlagThree.setSelected(true);
                    bindingView.nextOneStepLayout.setVisibility(View.GONE);
                    bindingView.nextTwoStepLayout.setVisibility(View.GONE);
                    bindingView.nextThreeStepLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Returns to step two with the same handover; values from step three are kept.
            case R.id.stepThreeUpStepBtn:
                // 取现在的数据
                dataFormSnapshotShow = addToySnapshotAdapter.getFormDataSnapshotShow();
                dataFormSnapshot = addToySnapshotAdapter.getFormDataSnapshot();
                // 移除现在的adapter
                bindingView.mainContentRV.setAdapter(null);
                bindingView.mainContentRV.getRecycledViewPool().clear();
                // 创建新的适配器
                addToySnapshotAdapter = newAdapterKeepingOptionLists();
                addToySnapshotAdapter.setMyActivity(bindingView);
                addToySnapshotAdapter.setOnItemClickListener(onItemClickListener);
                bindingView.mainContentRV.setLayoutManager(new LinearLayoutManager(bindingView, RecyclerView.VERTICAL, false));
                bindingView.mainContentRV.setAdapter(addToySnapshotAdapter);
                addToySnapshotAdapter.setFormDataSnapshot(dataFormSnapshot);
                addToySnapshotAdapter.setFormDataSnapshotShow(dataFormSnapshotShow);
                addToySnapshotAdapter.setSnapshotBeanList(secondStepList);
                addToySnapshotAdapter.notifyDataSetChanged();

                bindingView.stepFlagOne.setSelected(false);
                bindingView.stepFlagTwo.setSelected(true);
                bindingView.stepFlagThree.setSelected(false);
                bindingView.nextOneStepLayout.setVisibility(View.GONE);
                bindingView.nextTwoStepLayout.setVisibility(View.VISIBLE);
                bindingView.nextThreeStepLayout.setVisibility(View.GONE);
                break;
            // Step three checks only the value map. Image fields write only to that map through
            // onAddImages.
            case R.id.stepThreeNextStepBtn:
                boolean nextThree = true;
                for (SnapshotBean bean : threeStepList) {
                    if (bean.isIsrequire() && (!addToySnapshotAdapter.getFormDataSnapshot().containsKey(bean.getFieldname()) ||
                            TextUtils.isEmpty(addToySnapshotAdapter.getFormDataSnapshot().get(bean.getFieldname())))) {
                        Toast.makeText(bindingView, bean.getFieldtitle()+"不能为空", Toast.LENGTH_SHORT).show();
                        nextThree = false;
                        break;
                    }
                }
                if (nextThree) {

                    // The wait dialog stays until onSubmitFormSuccess dismisses it after both the
                    // save and the submit requests succeed.
                    WaitDialog.show(bindingView, "");

                    // 取现在的数据
                    dataFormSnapshotShow = addToySnapshotAdapter.getFormDataSnapshotShow();
                    dataFormSnapshot = addToySnapshotAdapter.getFormDataSnapshot();
                    JSONObject data = new JSONObject();
                    data.put("id", createFormBean.getId());
                    // The request body is {id, formdatasnapshot}, where the snapshot is the full
                    // value map from all three steps, not the display text.
                    data.put("formdatasnapshot", dataFormSnapshot);
                    bindingModel.saveFormData(data);
                }
                break;
        }
    }

    /**
     * Opens the picker that matches the clicked row and writes the picked result into the current
     * adapter's maps.
     */
    private AddToySnapshotAdapter.OnItemClickListener onItemClickListener = new AddToySnapshotAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(SnapshotBean snapshotBean) {
            /**
             * 根据snapshotBean的dataType进行创建对应的选择对话框
             */
            GT.log("click item name:"+ snapshotBean.getFieldname() + " data type:" + snapshotBean.getDatatype());
            // Exact float match on the marker value set in initView; any row with that sortv opens
            // the category dialog instead of the type-based picker.
            if (snapshotBean.getSortv() == 1.001f) {
                MainCategorySelectDialog mainCategorySelectDialog = new MainCategorySelectDialog();
                mainCategorySelectDialog.setSelectedItemListener(onDialogSelectedItemListener);
                bindingView.startDialogFragment(mainCategorySelectDialog);
            }
            else {
                // Data types not listed below do nothing when clicked.
                switch (snapshotBean.getDatatype()) {
                    // The chosen product comes back through onRecProductInfo, which uses the
                    // SelectToyEvent's snapshot bean to find the field name.
                    case "selectProduct":
                        Intent intent = new Intent(bindingView, SelectBaseToyActivity.class);
                        intent.putExtra("snapshotBean", snapshotBean);
                        bindingView.startActivity(intent);
                        break;
                    case "option":
                    case "optionStatic":
                        // Wraps the stored value id in an OptionBean so the dialog can mark the
                        // current choice; null means nothing has been chosen for this field yet.
                        OptionBean optionBean = new OptionBean();
                        if (addToySnapshotAdapter.getFormDataSnapshot().containsKey(snapshotBean.getFieldname())) {
                            optionBean.setId(addToySnapshotAdapter.getFormDataSnapshot().get(snapshotBean.getFieldname()));
                        } else {
                            optionBean = null;
                        }
                        OptionSelectDialog selectDialog = new OptionSelectDialog(snapshotBean.getFieldtitle());
                        selectDialog.setSelectOne(true);
                        selectDialog.setSelectedOption(optionBean);
                        selectDialog.setSnapshotBean(snapshotBean);
                        selectDialog.setOptionSelectListener(onOptionSelectedItemListener);
                        bindingView.startDialogFragment(selectDialog);
                        break;
                    case "optionList":
                        // The earlier selection is restored from the adapter's option-list map;
                        // newAdapterKeepingOptionLists keeps that map across step changes.
                        OptionSelectListDialog listDialog = new OptionSelectListDialog(snapshotBean.getFieldtitle());
                        if (addToySnapshotAdapter.getFormDataSnapshotOptionList().containsKey(snapshotBean.getFieldname())) {
                            listDialog.setSelectOptionBeanList(addToySnapshotAdapter.getFormDataSnapshotOptionList().get(snapshotBean.getFieldname()));
                        } else {
                            listDialog.setSelectOptionBeanList(new ArrayList<>());
                        }
                        listDialog.setSnapshotBean(snapshotBean);
                        listDialog.setOptionSelectListener(onOptionSelectedItemListener);
                        bindingView.startDialogFragment(listDialog);
                        break;
                    // Year-month-day wheel that opens on today.
                    case "Datetime-ymd":
                        DatePicker ymdPicker = new DatePicker(bindingView);
                        ymdPicker.setBodyWidth(280);
                        DateWheelLayout ymdWheelLayout = ymdPicker.getWheelLayout();
                        ymdWheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
                        ymdWheelLayout.setDateLabel("年", "月", "日");
                        ymdWheelLayout.setRange(DateEntity.target(1900, 1, 1), DateEntity.target(2100, 12, 31), DateEntity.today());
                        // 设置蒙层不可用
                        ymdWheelLayout.setCurtainEnabled(false);
                        // 设置指示线不可用
                        ymdWheelLayout.setIndicatorEnabled(false);
                        // 设置body字体颜色
                        ymdWheelLayout.setTextColor(0xFF808080);
                        ymdWheelLayout.setSelectedTextColor(0xFF505050);

                        // 设置label字体颜色
                        ymdWheelLayout.getYearLabelView().setTextColor(0xFF505050);
                        ymdWheelLayout.getMonthLabelView().setTextColor(0xFF505050);
                        ymdWheelLayout.getDayLabelView().setTextColor(0xFF505050);
                        ymdPicker.getWheelLayout().setResetWhenLinkage(false);
                        ymdPicker.setOnDatePickedListener(new OnDatePickedListener() {
                            @Override
                            public void onDatePicked(int year, int month, int day) {
                                // Month and day are not zero-padded, so month 3 and day 5 end in
                                // "-3-5"; the same string goes into both maps.
                                String date = year + "-" + month + "-" + day;
                                addToySnapshotAdapter.getFormDataSnapshot().put(snapshotBean.getFieldname(), date);
                                addToySnapshotAdapter.getFormDataSnapshotShow().put(snapshotBean.getFieldname(), date);
                                addToySnapshotAdapter.notifyDataSetChanged();
                            }
                        });
                        ymdPicker.show();
                        break;
                    // Both types share one year-month wheel; the picked callback checks the data
                    // type to decide what to store.
                    case "Datetime-ym":
                    case "Datetime-y":
                        DatePicker ymPicker = new DatePicker(bindingView);
                        ymPicker.setBodyWidth(280);
                        DateWheelLayout ymWheelLayout = ymPicker.getWheelLayout();
                        ymWheelLayout.setDateMode(DateMode.YEAR_MONTH);
                        ymWheelLayout.setDateLabel("年", "月", "日");
                        ymWheelLayout.setRange(DateEntity.target(1900, 1, 1), DateEntity.target(2100, 12, 31), DateEntity.today());
                        // 设置蒙层不可用
                        ymWheelLayout.setCurtainEnabled(false);
                        // 设置指示线不可用
                        ymWheelLayout.setIndicatorEnabled(false);
                        // 设置body字体颜色
                        ymWheelLayout.setTextColor(0xFF808080);
                        ymWheelLayout.setSelectedTextColor(0xFF505050);

                        // 设置label字体颜色
                        ymWheelLayout.getYearLabelView().setTextColor(0xFF505050);
                        ymWheelLayout.getMonthLabelView().setTextColor(0xFF505050);
                        ymWheelLayout.getDayLabelView().setTextColor(0xFF505050);
                        ymPicker.getWheelLayout().setResetWhenLinkage(false);
                        ymPicker.setOnDatePickedListener(new OnDatePickedListener() {
                            @Override
                            public void onDatePicked(int year, int month, int day) {
                                // "Datetime-y" stores only the year, for example "1999";
                                // "Datetime-ym" stores "year-month" with the month not padded.
                                if (snapshotBean.getDatatype().equals("Datetime-y")) {
                                    addToySnapshotAdapter.getFormDataSnapshot().put(snapshotBean.getFieldname(), String.valueOf(year));
                                    addToySnapshotAdapter.getFormDataSnapshotShow().put(snapshotBean.getFieldname(), String.valueOf(year));
                                } else {
                                    String date = year + "-" + month;
                                    addToySnapshotAdapter.getFormDataSnapshot().put(snapshotBean.getFieldname(), date);
                                    addToySnapshotAdapter.getFormDataSnapshotShow().put(snapshotBean.getFieldname(), date);
                                }
                                addToySnapshotAdapter.notifyDataSetChanged();
                            }
                        });
                        ymPicker.show();
                        break;
                }
            }
        }

        @Override
        public void onChangePhoto(SnapshotBean snapshotBean,String imgPath) {

        }

        // Joins the image paths with commas and skips entries equal to "add".
        // ["a.jpg","add","b.jpg"] gives "a.jpg,b.jpg", and an empty list stores "". Only the value
        // map is written and the list is not refreshed.
        @Override
        public void onAddImages(SnapshotBean snapshotBean, List<String> imgPathList) {
            StringBuilder sb = new StringBuilder();
            for (String str: imgPathList) {
                if (str.equals("add")) {
                    continue;
                }
                sb.append(str).append(",");
            }
            // Drops the trailing comma left by the loop; this is skipped when nothing was
            // appended.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            addToySnapshotAdapter.getFormDataSnapshot().put(snapshotBean.getFieldname(), sb.toString());
        }
    };

    /**
     * Creates a bare adapter that carries over only the option-list map; callers set the two value
     * maps, the activity and the click listener themselves.
     */
    private AddToySnapshotAdapter newAdapterKeepingOptionLists() {
        AddToySnapshotAdapter adapter = new AddToySnapshotAdapter(bindingView);
        adapter.getFormDataSnapshotOptionList().putAll(addToySnapshotAdapter.getFormDataSnapshotOptionList());
        return adapter;
    }

    /**
     * The product's display name goes into the display map and its id into the value map, under
     * the field name of the row that started the product selection.
     */
    public void onRecProductInfo(SelectToyEvent event) {
        addToySnapshotAdapter.getFormDataSnapshotShow().put(event.getSnapshotBean().getFieldname(), event.getToyBean().getShowName());
        addToySnapshotAdapter.getFormDataSnapshot().put(event.getSnapshotBean().getFieldname(), event.getToyBean().getId());
        addToySnapshotAdapter.notifyDataSetChanged();
    }

    /**
     * Receives model results: the form structure, then the save result and the submit result in
     * that order.
     */
    private ToyWikiAddToyModel.OnToyDataListener onToyDataListener = new ToyWikiAddToyModel.OnToyDataListener() {
        @Override
        public void onCreateFormData(RequestCreateFormBean requestCreateFormBean) {
            createFormBean = requestCreateFormBean;
            firstStepList.clear();
            firstStepList.add(indexItem);
            secondStepList.clear();
            threeStepList.clear();
            for (SnapshotBean snapshotBean: requestCreateFormBean.getFormsnapshot()) {
                // Sorts fields by the integer part of sortv: 2.5 goes to step two, while 0.9, 4.0
                // and -0.5 (cast to 0) match no case and are left out.
                switch ((int) snapshotBean.getSortv()) {
                    case 1:
                        firstStepList.add(snapshotBean);
                        break;
                    case 2:
                        secondStepList.add(snapshotBean);
                        break;
                    case 3:
                        threeStepList.add(snapshotBean);
                        break;
                    default:
                        break;
                }
            }

            // Shows the list that matches stepIndex.
            switch (stepIndex) {
                case 1:
                    addToySnapshotAdapter.setSnapshotBeanList(firstStepList);
                    break;
                case 2:
                    addToySnapshotAdapter.setSnapshotBeanList(secondStepList);
                    break;
                case 3:
                    addToySnapshotAdapter.setSnapshotBeanList(threeStepList);
                    break;
            }
            addToySnapshotAdapter.notifyDataSetChanged();

            // Resets the indicators and buttons to step one; nextTwoStepLayout is hidden, and
            // nextThreeStepLayout is left unchanged.
            bindingView.stepFlagLL.setVisibility(View.VISIBLE);
            bindingView.stepFlagOne.setSelected(true);
            bindingView.stepFlagTwo.setSelected(false);
            bindingView.stepFlagThree.setSelected(false);
            bindingView.nextOneStepLayout.setVisibility(View.VISIBLE);
            bindingView.nextTwoStepLayout.setVisibility(View.GONE);
        }

        // 保存成功后，进行提交表单
        @Override
        public void onSaveFormSuccess(String json) {
            // The save response text is not used. The submit request carries only the form id,
            // because the values were already sent with the save.
            JSONObject data = new JSONObject();
            data.put("id", createFormBean.getId());
            bindingModel.submitFormData(data);
        }

        @Override
        public void onSubmitFormSuccess(Map<String, String> data) {
            // Ends the flow begun by the last step: closes the wait dialog and the activity.
            WaitDialog.dismiss();
            bindingView.finish();
        }

        @Override
        public void onGetMainCategoryList(List<MainCategoryBean> categoryBeans) {

        }
    };

    private MainCategorySelectDialog.OnSelectedItemListener onDialogSelectedItemListener = new MainCategorySelectDialog.OnSelectedItemListener() {
        @Override
        public void onSelectItem(MainCategoryBean data) {
            // Rebuilding from the category row alone removes the old category's fields before the
            // new structure arrives.
            firstStepList.clear();
            firstStepList.add(indexItem);

            // Only the display map gets the title; the category id is sent to the server instead
            // of being stored in the value map.
            addToySnapshotAdapter.getFormDataSnapshotShow().put("mainCategory", data.getTitle());
            addToySnapshotAdapter.notifyDataSetChanged();
            // 更新选择的分类，并获取表单结构数据
            JSONObject requestBodyJson = new JSONObject();
            requestBodyJson.put("mainid", data.getId());
            // The request sets forceCreate to true; the response comes back through
            // onCreateFormData.
            requestBodyJson.put("forceCreate", true);
            bindingModel.createOrGetFormData(requestBodyJson);
        }
    };

    /**
     * Handles both dialogs; onSelectOneData comes from the single-option dialog and
     * onSelectListData from the list dialog.
     */
    private OptionSelectDialog.OnOptionSelectListener onOptionSelectedItemListener = new OptionSelectDialog.OnOptionSelectListener() {
        @Override
        public void onSelectOneData(SnapshotBean snapshotBean,OptionBean optionBean) {
            // With a null option, the earlier entries for this field are left as they are.
            if (optionBean != null) {
                addToySnapshotAdapter.getFormDataSnapshotShow().put(snapshotBean.getFieldname(), optionBean.getTitle());
                addToySnapshotAdapter.getFormDataSnapshot().put(snapshotBean.getFieldname(), optionBean.getId());
                addToySnapshotAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSelectListData(SnapshotBean snapshotBean,List<OptionBean> optionBeanList) {
            // Ids and titles are joined in the same order. Options with ids 7 and 9 and titles A
            // and B give "7,9" as the value and "A,B" as the display text, and an empty list
            // stores "" in both.
            StringBuilder idSB = new StringBuilder();
            StringBuilder nameSB = new StringBuilder();
            for (OptionBean bean: optionBeanList) {
                idSB.append(bean.getId()).append(",");
                nameSB.append(bean.getTitle()).append(",");
            }
            if (idSB.length() > 0) {
                idSB.deleteCharAt(idSB.length() - 1);
            }
            if (nameSB.length() > 0) {
                nameSB.deleteCharAt(nameSB.length() - 1);
            }
            addToySnapshotAdapter.getFormDataSnapshot().put(snapshotBean.getFieldname(), idSB.toString());
            addToySnapshotAdapter.getFormDataSnapshotShow().put(snapshotBean.getFieldname(), nameSB.toString());
            // The bean list is kept so that reopening the list dialog can mark these options
            // again.
            addToySnapshotAdapter.getFormDataSnapshotOptionList().put(snapshotBean.getFieldname(), optionBeanList);
            addToySnapshotAdapter.notifyDataSetChanged();
        }
    };
}
