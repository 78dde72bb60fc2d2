/*
 * Drives the report dialog. On construction it asks the model for the report reasons and registers
 * a listener. When the reasons arrive as newline-separated text, each line becomes one unselected
 * row in a three-column grid. The confirm click joins the text of the selected rows with commas
 * and sends it, with the dialog's relation id and report type, through the model. The model's
 * report callback then shows a success toast and dismisses the dialog.
 */
package com.obvarix.app.view_model;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.obvarix.app.Adapter.ReportAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.ReportDialogModel;
import com.obvarix.app.view.dialog.ReportDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportDialogViewModel {

    private ReportDialog bindingView;
    private ReportDialogModel bindingModel;
    private ReportAdapter adapter;

    public ReportDialogViewModel(ReportDialog bindingView, ReportDialogModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        bindingModel.getConfigById(bindingView.getActivity());
        bindingModel.setListener(new ReportDialogModel.ReportDialogListener() {
            @Override
            public void onGetReportList(String str) {
                // Each line becomes one reason. For example "A\nB\nC" gives three rows. Java's
                // split drops trailing empty strings, so a final newline adds no row, but "A\n\nB"
                // gives an empty middle row.
                String[] array = str.split("\n");
                GT.log("list size=" + array.length);
                List<Map<String, Object>> list = new ArrayList<>();
                //将字符串按行解析为map集合
                for (int i = 0; i < array.length; i++) {
                    String content = array[i];
                    Map<String, Object> map = new HashMap<>();
                    map.put("text", content);
                    map.put("selected", false);
                    list.add(map);
                }
                // A new adapter is built each time the reasons arrive and replaces any earlier
                // one. onClick uses a null adapter to tell that no reasons have come yet.
                adapter = new ReportAdapter(bindingView.requireContext());
                adapter.setStaggeredGridLayoutManager_V(bindingView.recycler, 3);
                adapter.setBeanList(list);
            }

            @Override
            public void onReportEvaluate(JSONObject data) {
                GT.toast("举报成功");
                bindingView.dismiss();
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeBtn:
                bindingView.dismiss();
                break;
            case R.id.confirm:
                // Without reasons there is nothing to select, so confirm is ignored.
                if (adapter == null) {
                    //未获取到数据
                    return;
                }
                StringBuilder builder = new StringBuilder();
                List<Map<String, Object>> beanList = adapter.getBeanList();
                for (int i = 0; i < beanList.size(); i++) {
                    Map<String, Object> map = beanList.get(i);
                    // Every row built in onGetReportList stores a Boolean under "selected", so the
                    // cast unboxes it. A row without that key would throw here.
                    boolean selected = (boolean) map.get("selected");
                    if (selected) {
                        builder.append(map.get("text")).append(",");
                    }
                }
                if (builder.length() <= 0) {
                    //未选择
                    GT.toast("请选择");
                    return;
                }
                // Removes the trailing comma: selecting "A" and "C" builds "A,C," and sends "A,C".
                builder.deleteCharAt(builder.length() - 1);
                JSONObject data = new JSONObject();
                data.put("relationid", bindingView.getRelationid());
                data.put("type", bindingView.getReportType());
                data.put("reason", builder.toString());
                //执行举报操作
                bindingModel.reportEvaluate(bindingView.getActivity(), data);
                break;
        }
    }
}
