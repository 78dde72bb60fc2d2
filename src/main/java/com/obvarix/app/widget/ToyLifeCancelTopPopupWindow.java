/*
 * Shows a dimmed popup with a single button that asks the server to unpin one toy-life item, then
 * reports success back to the caller. The owner calls setBean with the list position and the item,
 * then shows the window. A click on the button sends a request with the item's id and "to" set to
 * false, closes the popup at once, and calls the listener only after the server answers
 * successfully.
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
import com.obvarix.app.model.entity.mtm.ToyLifeInfoBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ToyLifeCancelTopPopupWindow extends PopupWindow implements View.OnClickListener {

    private TextView txtTop;

    /**
     * Position and bean stay at their defaults until setBean runs; onClick ignores clicks while
     * bean is null, so setBean must come before the popup is shown.
     */
    private int position;
    private ToyLifeInfoBean bean;
    private Context context;

    private OnToyLifeClickListener onToyLifeClickListener;

    public void setOnToyLifeClickListener(OnToyLifeClickListener onToyLifeClickListener) {
        this.onToyLifeClickListener = onToyLifeClickListener;
    }

    public void setBean(int position, ToyLifeInfoBean bean) {
        this.position = position;
        this.bean = bean;
    }

    public ToyLifeCancelTopPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    protected void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_toy_life_cancel_top, null, false);
        setContentView(view);
        // 0xB2000000 is black at alpha 0xB2 (178 of 255, about 70% opaque), which dims whatever
        // lies behind the popup content.
        setBackgroundDrawable(new ColorDrawable(0xB2000000));
        setFocusable(true);
        setOutsideTouchable(true);

        txtTop = (TextView) view.findViewById(R.id.topButton);
        txtTop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (bean == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.topButton) {
            topToyLife();
        }
        // The popup is dismissed as soon as the request starts, not when it ends, so the listener
        // may fire after the window is gone.
        dismiss();
    }

    private void topToyLife() {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("id", bean.getId());
        // false asks for the pin to be removed; this popup never sends true.
        jsonParams.put("to", false);
        RetrofitHelper.getToyMtmApiService()
                .topToyLife(jsonParams)
                .compose(ProgressUtils.applyProgressBar((Activity) context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onToyLifeClickListener != null) {
                            // The bean is passed back unchanged, so updating its pin state and the
                            // list row is left to the listener.
                            onToyLifeClickListener.onTopClick(position, bean);
                        }
                    }
                });
    }

    public interface OnToyLifeClickListener {
        void onTopClick(int position, ToyLifeInfoBean bean);
    }
}
