/*
 * Loads the log records of one product for the toy-detail log tab. It builds a JSON query for page
 * 1 with size 100 from the fragment's product id, hands the query and a callback to LogModel, and
 * shows the returned records in a vertical list adapter. Only that first page is ever requested.
 */
package com.obvarix.app.view_model;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.obvarix.app.Adapter.DetailLogListAdapter;
import com.obvarix.app.model.LogModel;
import com.obvarix.app.model.entity.detail.LogInfoBean;
import com.obvarix.app.model.entity.detail.RequestLogInfoBean;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailLogFragment;

import java.util.ArrayList;
import java.util.List;

public class LogViewModel {

    private LogModel bindingModel;
    private ToyDetailLogFragment bindingView;
    private DetailLogListAdapter logListAdapter;
    /**
     * Request parameters sent through queryLogList. They are filled once in initView.
     */
    private JSONObject response = new JSONObject();
    /**
     * The initial empty list given to the adapter. Received records are passed to the adapter
     * through setBeanLists.
     */
    private List<LogInfoBean> dataList = new ArrayList<>();

    private final LogModel.LogDataCallback logDataCallback = new LogModel.LogDataCallback() {
        @Override
        public void onReceiveLogData(RequestLogInfoBean beanList) {
            GT.log("查询日志数据size：" + beanList.getRecords().size());
            // Always passed as page 1, matching the single page requested in initView.
            logListAdapter.setBeanLists(beanList.getRecords(), 1);
        }
    };


    public LogViewModel(ToyDetailLogFragment logFragment, LogModel model) {
        bindingModel = model;
        bindingView = logFragment;
        initView();
    }

    protected void initView() {
        response.put("productid", bindingView.getDetailBean().getProductId());
        response.put("page", 1);
        response.put("size", 100);
        // The fragment and the callback are set on the model before the query is issued, so that
        // the model has somewhere to deliver the records.
        bindingModel.setFragment(bindingView);
        bindingModel.setLogDataCallback(logDataCallback);
        bindingModel.queryLogList(response);
        // The adapter renders logRV as a vertical list.
        logListAdapter = new DetailLogListAdapter(bindingView.getContext(), dataList);
        logListAdapter.setLinearLayoutManager_V(bindingView.logRV);
    }
}
