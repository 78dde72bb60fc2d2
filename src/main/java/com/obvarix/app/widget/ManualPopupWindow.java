/*
 * Popup for one manual item with a pin toggle whose label reflects the item's current pinned
 * state. setBean supplies the item and its list position; tapping the button sends a request to
 * pin or unpin it and, after a successful response, reports that same position and bean to
 * OnManualClickListener.
 */
package com.obvarix.app.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.ManualInfoBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ManualPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private OnManualClickListener onManualClickListener;
    private TextView txtTop;

    private int position;
    private ManualInfoBean bean;

    public void setOnManualClickListener(OnManualClickListener onManualClickListener) {
        this.onManualClickListener = onManualClickListener;
    }

    /**
     * Until a bean is set, taps do nothing, so this must be called before the popup is used.
     */
    public void setBean(int position, ManualInfoBean bean) {
        this.position = position;
        this.bean = bean;
        txtTop.setText(bean.isIstop()?"取消置顶":"置顶");
    }

    public ManualPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    protected void initView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.popup_manual, null, false);
        setContentView(view);
        this.setBackgroundDrawable(new ColorDrawable(0xB2000000));
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        txtTop = view.findViewById(R.id.topButton);
        txtTop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a bean the popup stays open, because this return also skips dismiss.
        if (bean == null) {
            return;
        }
        if (v.getId() == R.id.topButton) {
            topManual();
        }
        // Dismissal does not wait for the request; the success callback still reaches the listener
        // afterwards.
        dismiss();
    }

    private void topManual() {
        JSONObject json = new JSONObject();
        json.put("id", bean.getId());
        // to asks for the opposite of the current state, so a pinned item sends false; this class
        // does not change the bean's pinned flag itself.
        json.put("to", !bean.isIstop());
        // The cast requires the constructor's context to be an Activity; the request runs on the
        // io scheduler and its result arrives on the main thread.
        RetrofitHelper.getToyMtmApiService().topManual(json)
                .compose(ProgressUtils.applyProgressBar((Activity) context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        if (onManualClickListener != null) {
                            onManualClickListener.onTopClick(position, bean);
                        }
                    }
                });
    }

    public interface OnManualClickListener {

        void onTopClick(int position, ManualInfoBean bean);

        void onPrivateClick(int position, ManualInfoBean bean);
    }
}
