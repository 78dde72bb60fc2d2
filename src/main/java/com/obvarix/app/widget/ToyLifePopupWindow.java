/*
 * Shows a dimmed action menu for one toy-life item with four buttons: a pin toggle, a privacy
 * toggle, a comment-mute toggle and delete. setBean stores the item and its list position. It also
 * relabels the three toggles from the item's need-top, need-private and need-mute fields, where
 * null means the flag is off. A click sends one server request whose "to" value is the opposite of
 * the current flag and closes the popup right away. On a successful reply it calls the matching
 * listener method with the same position and bean.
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

public class ToyLifePopupWindow extends PopupWindow implements View.OnClickListener {

    private TextView txtTop;
    private TextView txtPrivate;
    private TextView txtComment;

    private int position;
    private ToyLifeInfoBean bean;
    private Context context;

    private OnToyLifeClickListener onToyLifeClickListener;

    public void setOnToyLifeClickListener(OnToyLifeClickListener onToyLifeClickListener) {
        this.onToyLifeClickListener = onToyLifeClickListener;
    }

    /**
     * Must run after the constructor, because it writes to the views found in initView. It must
     * also run before the popup is shown, because onClick does nothing while bean is null.
     */
    public void setBean(int position, ToyLifeInfoBean bean) {
        this.position = position;
        this.bean = bean;

        // Each label names the action the click will take. With getNeedtop() null the item is
        // unpinned, so the button reads pin (置顶), and any non-null value shows unpin (取消置顶). The
        // same rule drives the private/public and disable/allow-comment labels.
        txtTop.setText(bean.getNeedtop() == null ? "置顶" : "取消置顶");
        txtPrivate.setText(bean.getNeedprivate() == null ? "私密" : "公开");
        txtComment.setText(bean.getNeedmute() == null ? "禁止评论" : "允许评论");
    }

    public ToyLifePopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    protected void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_toy_life, null, false);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(0xB2000000));
        setFocusable(true);
        setOutsideTouchable(true);

        txtTop = (TextView) view.findViewById(R.id.topButton);
        txtPrivate = (TextView) view.findViewById(R.id.privateButton);
        txtComment = (TextView) view.findViewById(R.id.commentButton);

        txtTop.setOnClickListener(this);
        txtPrivate.setOnClickListener(this);
        txtComment.setOnClickListener(this);
        // The delete button has no field because its label never changes.
        view.findViewById(R.id.deleteButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no bean yet, the click is dropped and, unlike every other path, the popup stays
        // open.
        if (bean == null) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.topButton:
                topToyLife();
                break;

            case R.id.privateButton:
                privateToyLife();
                break;

            case R.id.commentButton:
                muteToyLife();
                break;

            case R.id.deleteButton:
                disableToyLife();
                break;
        }
        // Runs for every button once a bean is set, before the network call finishes.
        dismiss();
    }

    private void topToyLife() {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("id", bean.getId());
        // Matches the label set in setBean: needtop null gives to=true (pin), and non-null gives
        // to=false (unpin).
        jsonParams.put("to", bean.getNeedtop() == null);
        // The context must be an Activity for the progress bar, or the cast throws
        // ClassCastException. The request runs on the io scheduler and its result is delivered on
        // the main thread.
        RetrofitHelper.getToyMtmApiService()
                .topToyLife(jsonParams)
                .compose(ProgressUtils.applyProgressBar((Activity) context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onToyLifeClickListener != null) {
                            // The bean's flags are not changed here, so the listener must update
                            // them, or labels later built from this bean will show the old state.
                            onToyLifeClickListener.onTopClick(position, bean);
                        }
                    }
                });
    }

    private void privateToyLife() {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("id", bean.getId());
        jsonParams.put("to", bean.getNeedprivate() == null);
        RetrofitHelper.getToyMtmApiService()
                .privateToyLife(jsonParams)
                .compose(ProgressUtils.applyProgressBar((Activity) context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onToyLifeClickListener != null) {
                            onToyLifeClickListener.onPrivateClick(position, bean);
                        }
                    }
                });
    }

    private void muteToyLife() {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("id", bean.getId());
        jsonParams.put("to", bean.getNeedmute() == null);
        RetrofitHelper.getToyMtmApiService()
                .muteToyLife(jsonParams)
                .compose(ProgressUtils.applyProgressBar((Activity) context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onToyLifeClickListener != null) {
                            onToyLifeClickListener.onCommentClick(position, bean);
                        }
                    }
                });
    }

    private void disableToyLife() {
        JSONObject jsonParams = new JSONObject();
        jsonParams.put("id", bean.getId());
        // Delete always sends true, whatever flags the bean carries.
        jsonParams.put("to", true);
        RetrofitHelper.getToyMtmApiService()
                .disableToyLife(jsonParams)
                .compose(ProgressUtils.applyProgressBar((Activity) context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onToyLifeClickListener != null) {
                            onToyLifeClickListener.onDeleteClick(position, bean);
                        }
                    }
                });
    }

    /**
     * Each method is called only after the matching request succeeds, and it receives the position
     * and bean last given to setBean.
     */
    public interface OnToyLifeClickListener {
        void onTopClick(int position, ToyLifeInfoBean bean);

        void onPrivateClick(int position, ToyLifeInfoBean bean);

        void onCommentClick(int position, ToyLifeInfoBean bean);

        void onDeleteClick(int position, ToyLifeInfoBean bean);
    }
}
