/*
 * Drives a screen for correcting a product's form data. loadData asks the model to create or fetch
 * the form for the intent's product id, and onCreateFormData stores it and opens the field-picking
 * dialog. The chosen fields go into selectedList, which the adapter shows. Tapping a row opens an
 * editor chosen by datatype, and each editor writes newValue and newValueIds back into that row's
 * bean. Submitting first saves a map of field name to ids, then submits by form id in
 * onSaveFormSuccess and closes the screen on success.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.Adapter.ToyDetailCorrectionAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyDetailCorrectionModel;
import com.obvarix.app.model.entity.index.OptionBean;
import com.obvarix.app.model.entity.index.RequestCreateFormBean;
import com.obvarix.app.model.entity.index.SelectToyEvent;
import com.obvarix.app.model.entity.myself.SnapshotBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.SelectBaseToyActivity;
import com.obvarix.app.view.activity.ToyDetailCorrectionActivity;
import com.obvarix.app.view.dialog.FormDataSnapshotSelectDialog;
import com.obvarix.app.view.dialog.OptionSelectDialog;
import com.obvarix.app.view.dialog.OptionStaticSelectDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the model's data listener and the adapter's click listener, so model results and row
 * taps both arrive here.
 */
public class ToyDetailCorrectionViewModel implements ToyDetailCorrectionModel.OnToyDataListener, ToyDetailCorrectionAdapter.OnItemClickListener {
    private ToyDetailCorrectionActivity bindingView;
    private ToyDetailCorrectionModel bindingModel;

    private ToyDetailCorrectionAdapter adapter;
    /**
     * The adapter holds this same list instance, so it is only ever changed in place with clear
     * and addAll. Assigning a new list would leave the adapter showing the old one.
     */
    private List<SnapshotBean> selectedList = new ArrayList<>();
    String productId;
    /**
     * Stays null until the model delivers the form through onCreateFormData; showAddDialog checks
     * for that.
     */
    private RequestCreateFormBean createFormBean;


    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public ToyDetailCorrectionViewModel(ToyDetailCorrectionActivity bindingView, ToyDetailCorrectionModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        // initView runs inside the constructor, so the activity's view and formSnapshotList fields
        // must already be bound when this object is built.
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView)
                .statusBarDarkFont(false)
                .init();

        // Sizes the placeholder view to the status bar height so the content starts below the
        // status bar that ImmersionBar has just styled.
        bindingView.view.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        adapter = new ToyDetailCorrectionAdapter(bindingView, selectedList);
        adapter.setOnItemClickListener(this);
        bindingView.formSnapshotList.setLayoutManager(new LinearLayoutManager(bindingView));
        bindingView.formSnapshotList.setAdapter(adapter);
    }



    public void loadData() {
        setProductId(bindingView.getIntent().getStringExtra("productId"));
        // The listener is registered before the request is sent, so the form callback has
        // somewhere to go.
        bindingModel.setOnToyDataListener(this);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productId", getProductId());
        jsonObject.put("forceCreate", true);
        bindingModel.createOrGetFormData(jsonObject);
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.cancelButton:
                bindingView.finish();
                break;
            case R.id.addLayer:
                showAddDialog();
                break;
            case R.id.submitButton:
                // With no fields chosen, submit silently does nothing.
                if (selectedList.isEmpty()) {
                    return;
                }
                HashMap<String, String> stringHashMap = new HashMap<>();
                for (SnapshotBean snapshotBean : selectedList) {
                    // Every chosen field needs a non-empty id string. The first missing one shows
                    // a toast and aborts the whole submit, so nothing is saved. An empty
                    // multi-select produces an empty string and is rejected here.
                    if (snapshotBean.getNewValueIds() == null || snapshotBean.getNewValueIds().toString().isEmpty()) {
                        GT.toast("请填写完整");
                        return;
                    }
                    // Keys are field names and values are the id strings, which are comma-joined
                    // for multi-select fields.
                    stringHashMap.put(snapshotBean.getFieldname(), snapshotBean.getNewValueIds().toString());
                }
                //stringHashMap放入json对象
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", createFormBean.getId());
                jsonObject.put("formdatasnapshot", stringHashMap);
                // Saving is only the first step; submission is triggered from onSaveFormSuccess.
                bindingModel.saveFormData(jsonObject);
                break;
        }
    }

    /**
     * Opens only when the form has snapshot entries, otherwise it shows a toast. The dialog gets
     * the full snapshot plus the current selection to mark.
     */
    private void showAddDialog() {
        if (createFormBean != null && createFormBean.getFormsnapshot() != null && !createFormBean.getFormsnapshot().isEmpty()) {
            FormDataSnapshotSelectDialog formDataSnapshotSelectDialog = new FormDataSnapshotSelectDialog();
            formDataSnapshotSelectDialog.setData(createFormBean.getFormsnapshot(), selectedList);
            formDataSnapshotSelectDialog.setOnSelectListener(new FormDataSnapshotSelectDialog.OnSelectListener() {
                @Override
                public void onSelectListData(List<SnapshotBean> selectedSnapshotData) {
                    // Rebuilds the selection in the dialog's order. Each bean takes its old value
                    // from olddatashowlist and carries over any edit from the previously selected
                    // bean with the same field name. For example, with A (edited) and B selected,
                    // a dialog result of A and C gives A (edit kept) and C, and B is dropped.
                    List<SnapshotBean> list = new ArrayList<>();
                    for (int i = 0; i < selectedSnapshotData.size(); i++) {
                        SnapshotBean snapshotBean = selectedSnapshotData.get(i);
                        // A field with no entry in olddatashowlist keeps whatever oldValue its
                        // bean already had.
                        if (createFormBean.getOlddatashowlist().containsKey((snapshotBean.getFieldname()))) {
                            snapshotBean.setOldValue(createFormBean.getOlddatashowlist().get(snapshotBean.getFieldname()));
                        }
                        for (int j = 0; j < selectedList.size(); j++) {
                            SnapshotBean snapshotBean1 = selectedList.get(j);
                            if (snapshotBean.getFieldname().equals(snapshotBean1.getFieldname())) {
                                snapshotBean.setNewValue(snapshotBean1.getNewValue());
                                snapshotBean.setNewValueIds(snapshotBean1.getNewValueIds());
                                break;
                            }
                        }
                        list.add(snapshotBean);
                    }
                    // The list is cleared and refilled rather than replaced, because the adapter
                    // shares this instance.
                    selectedList.clear();
                    selectedList.addAll(list);//更新
                    adapter.notifyDataSetChanged();
                }
            });
            bindingView.startDialogFragment(formDataSnapshotSelectDialog);
        } else {
            GT.toast("表单无数据");
        }
    }

    //获取已存在的产品对比表实例
    @Override
    public void onCreateFormData(RequestCreateFormBean formBean) {
        // The field dialog opens as soon as the form arrives, so the user picks fields right after
        // the screen loads.
        createFormBean = formBean;
        showAddDialog();
    }

    //保存 产品对比表的数据
    @Override
    public void onSaveFormSuccess(String data) {
        JSONObject jsonObject = new JSONObject();
        // The second step submits by the same form id used for saving.
        jsonObject.put("id", createFormBean.getId());
        bindingModel.submitFormData(jsonObject);
    }

    //提交 产品对比表的数据
    @Override
    public void onSubmitFormSuccess(Map<String, String> formbindingValue) {
        GT.toast("提交成功");
        bindingView.finish();
    }

    //重新获取表单中的 产品信息数据
    public void onRecProductInfo(SelectToyEvent selectToyEvent) {
        // The entry is found with equals rather than by identity. Only the first match is updated,
        // and if nothing matches the list is unchanged.
        SnapshotBean snapshotBean = selectToyEvent.getSnapshotBean();
        for (int i = 0; i < selectedList.size(); i++) {
            SnapshotBean snapshotBeanbd = selectedList.get(i);
            if (snapshotBeanbd.equals(snapshotBean)) {
                snapshotBeanbd.setNewValue(selectToyEvent.getToyBean().getShowName());
                snapshotBeanbd.setNewValueIds(selectToyEvent.getToyBean().getId());
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * One listener serves both the single-select and multi-select dialogs. Each dialog passes back
     * the bean given to it through setSnapshotBean, and the listener edits that bean in place.
     */
    private OptionSelectDialog.OnOptionSelectListener onOptionSelectedItemListener = new OptionSelectDialog.OnOptionSelectListener() {
        @Override
        public void onSelectOneData(SnapshotBean snapshotBean, OptionBean data) {
            // A null choice leaves the field's current value untouched.
            if (data != null) {
                snapshotBean.setNewValue(data.getTitle());
                snapshotBean.setNewValueIds(data.getId());
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSelectListData(SnapshotBean snapshotBean, List<OptionBean> data) {
            // Joins ids and titles in the same order. For example, options (3, Red) and (7, Blue)
            // give ids "3,7" and titles "Red,Blue". An empty list yields two empty strings.
            StringBuilder ids = new StringBuilder();
            StringBuilder titles = new StringBuilder();
            for (OptionBean bean : data) {
                ids.append(bean.getId()).append(",");
                titles.append(bean.getTitle()).append(",");
            }
            // 去掉末尾的逗号
            if (ids.length() > 0) {
                ids.deleteCharAt(ids.length() - 1);
            }
            if (titles.length() > 0) {
                titles.deleteCharAt(titles.length() - 1);
            }

            snapshotBean.setNewValue(titles.toString());
            snapshotBean.setNewValueIds(ids.toString());
            adapter.notifyDataSetChanged();
        }
    };

    //表单-具体item点击处理回调
    @Override
    public void onItemClick(SnapshotBean snapshotBean) {
        // Chooses the editor by datatype; unrecognised types do nothing. A null datatype makes the
        // String switch throw NullPointerException.
        switch (snapshotBean.getDatatype()) {
            //单选选项
            case "option":
                // The current value and ids are rebuilt into one preselected option. With no value
                // yet, the dialog gets null, meaning nothing is preselected.
                OptionBean selectitem = new OptionBean();
                if (snapshotBean.getNewValue() != null) {
                    selectitem.setTitle(snapshotBean.getNewValue().toString());
                    selectitem.setId(snapshotBean.getNewValueIds().toString());
                } else {
                    selectitem=null;
                }
                OptionSelectDialog stringOptionSelectDialog = new OptionSelectDialog(snapshotBean.getFieldtitle());
                stringOptionSelectDialog.setSelectOne(true);
                stringOptionSelectDialog.setSelectedOption(selectitem);
                stringOptionSelectDialog.setSnapshotBean(snapshotBean);
                stringOptionSelectDialog.setOptionSelectListener(onOptionSelectedItemListener);
                bindingView.startDialogFragment(stringOptionSelectDialog);
                break;
            //多选选项
            case "optionList":
                OptionSelectDialog optionSelectDialog = new OptionSelectDialog(snapshotBean.getFieldtitle());
                optionSelectDialog.setSelectOne(false);
                if (snapshotBean.getNewValue() != null) {
                    // Ids use the default split, which drops trailing empty parts, while titles
                    // use a limit of -1, which keeps them. So ids "3,7" with titles "Red,Blue"
                    // pair up as (3, Red) and (7, Blue). Titles "Red," split into ["Red", ""], so
                    // against ids "3,7" the counts still match, but against ids "3" they do not,
                    // and no titles are set.
                    String ids = snapshotBean.getNewValueIds().toString();
                    String[] idItems = new String[0];
                    if (ids != null) {
                        idItems = ids.split(",");
                    }

                    String titles = snapshotBean.getNewValue().toString();
                    String[] titleItems = new String[0];
                    if (titles != null) {
                        titleItems = titles.split(",", -1);
                    }

                    // This rebuilds the preselection by pairing the split ids and titles by index.
                    // Titles are only paired when both strings split into the same number of
                    // parts; otherwise only the ids are preselected.
                    List<OptionBean> selectedOptions = new ArrayList<>();
                    for (int i = 0; i < idItems.length; i++) {
                        String id = idItems[i];
                        OptionBean optionBean = new OptionBean();
                        optionBean.setId(id);
                        if (titleItems.length == idItems.length) {
                            optionBean.setTitle(titleItems[i]);
                        }
                        selectedOptions.add(optionBean);
                    }
                    optionSelectDialog.setSelectOptionBeanList(selectedOptions);
                } else {
                    // A field with no value opens with an empty preselection.
                    optionSelectDialog.setSelectOptionBeanList(new ArrayList<OptionBean>());
                }
                optionSelectDialog.setSnapshotBean(snapshotBean);
                optionSelectDialog.setOptionSelectListener(onOptionSelectedItemListener);
                bindingView.startDialogFragment(optionSelectDialog);
                break;
            //静态选择
            case "optionStatic":
                // Each line of optionliststatic becomes one option. The chosen text is stored as
                // both the value and the ids.
                String optionliststatic = snapshotBean.getOptionliststatic();
                String[] split = optionliststatic.split("\n");
                OptionStaticSelectDialog optionStaticSelectDialog = new OptionStaticSelectDialog();
                optionStaticSelectDialog.setStaticOptionList(Arrays.asList(split));
                optionStaticSelectDialog.setStaticSelectListener(new OptionStaticSelectDialog.OnOptionStaticSelectListener() {
                    @Override
                    public void onOptionStaticSelect(String data) {
                        GT.log("optionStaticSelectDialog.onOptionStaticSelect: " + data);
                        snapshotBean.setNewValue(data);
                        snapshotBean.setNewValueIds(data);
                        adapter.notifyDataSetChanged();
                    }
                });
                bindingView.startDialogFragment(optionStaticSelectDialog);
                break;
            //选择产品
            case "selectProduct":
                // Passes the bean along as an extra. onRecProductInfo is the method here that
                // writes a chosen toy into the matching row.
                Intent intent = new Intent(bindingView, SelectBaseToyActivity.class);
                intent.putExtra("snapshotBean", snapshotBean);
                bindingView.startActivity(intent);
                break;
            //选择 日期
            case "Datetime-ymd":
                // Day picker limited to 2021-01-01 through 2050-12-31, starting on today. The
                // result is stored unpadded in both value and ids; for example, 2024, 3, 5 becomes
                // "2024-3-5".
                DatePicker datePickerymd = new DatePicker(bindingView);
                datePickerymd.setBodyWidth(280);
                DateWheelLayout wheelLayoutym = datePickerymd.getWheelLayout();
                wheelLayoutym.setDateMode(0);
                wheelLayoutym.setDateLabel("年", "月", "日");
                wheelLayoutym.setRange(DateEntity.target(2021, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today());
                wheelLayoutym.setCurtainEnabled(false);
                wheelLayoutym.setIndicatorEnabled(false);
                wheelLayoutym.setTextColor(0xFF808080); // 一般文本颜色
                wheelLayoutym.setSelectedTextColor(0xFF505050);
                wheelLayoutym.getYearLabelView().setTextColor(0xFF505050);
                wheelLayoutym.getMonthLabelView().setTextColor(0xFF505050);
                wheelLayoutym.getDayLabelView().setTextColor(0xFF505050);
                datePickerymd.getWheelLayout().setResetWhenLinkage(false);
                datePickerymd.setOnDatePickedListener(new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        String datebd = year + "-" + month + "-" + day;
                        snapshotBean.setNewValue(datebd);
                        snapshotBean.setNewValueIds(datebd);
                        adapter.notifyDataSetChanged();
                    }
                });
                datePickerymd.show();
                break;
            // Year-only and year-month fields share one picker in mode 1. The callback trims the
            // result by datatype, so the same pick gives "2024" for Datetime-y and "2024-3" for
            // Datetime-ym.
            case "Datetime-y":
            case "Datetime-ym":
                DatePicker pickerym = new DatePicker(bindingView);
                pickerym.setBodyWidth(280);
                DateWheelLayout wheelLayoutym1 = pickerym.getWheelLayout();
                wheelLayoutym1.setDateMode(1);
                wheelLayoutym1.setDateLabel("年", "月", "日");
                wheelLayoutym1.setRange(DateEntity.target(2021, 1, 1), DateEntity.target(2050, 12, 31), DateEntity.today());
                wheelLayoutym1.setCurtainEnabled(false);
                wheelLayoutym1.setIndicatorEnabled(false);
                wheelLayoutym1.setTextColor(0xFF808080); // 一般文本颜色
                wheelLayoutym1.setSelectedTextColor(0xFF505050);
                wheelLayoutym1.getYearLabelView().setTextColor(0xFF505050);
                wheelLayoutym1.getMonthLabelView().setTextColor(0xFF505050);
                wheelLayoutym1.getDayLabelView().setTextColor(0xFF505050);
                pickerym.getWheelLayout().setResetWhenLinkage(false);
                pickerym.setOnDatePickedListener(new OnDatePickedListener() {
                    @Override
                    public void onDatePicked(int year, int month, int day) {
                        if (snapshotBean.getDatatype().equals("Datetime-y")) {
                            snapshotBean.setNewValue(String.valueOf(year));
                            snapshotBean.setNewValueIds(String.valueOf(year));
                        } else {
                            String dateym = year + "-" + month;
                            snapshotBean.setNewValue(dateym);
                            snapshotBean.setNewValueIds(dateym);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                pickerym.show();
                break;
        }
    }

    @Override
    public void onChangePhoto(SnapshotBean data, String selectedPhotoPath) {

    }

    @Override
    public void onAddImages(SnapshotBean data, List<String> selectedPhotosPath) {

    }
}
