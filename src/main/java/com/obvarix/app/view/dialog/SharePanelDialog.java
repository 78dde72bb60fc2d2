/*
 * Shows a bottom-anchored share panel and, on a tap, passes the fields of a ShareBean through
 * ShareUtils to one of four SHARE_MEDIA targets. A flag switches both WEIXIN targets from a link
 * share to a mini-program share. The same flag hides the friend button when the view is built.
 * Each tap on a listed button ends by dismissing the dialog, and the listener is passed to
 * ShareUtils unchanged.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.ShareBean;
import com.obvarix.app.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_share_panel)
public class SharePanelDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    public interface OnShareListener {
        void onSuccess();
    }

    private ShareBean shareBean;
    private OnShareListener onShareListener;
    /**
     * Must be set before the view is built. Setting it later still changes which share call runs,
     * but wechatFriendButton stays visible.
     */
    private boolean isWechatMini;

    public OnShareListener getOnShareListener() {
        return onShareListener;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    public boolean isWechatMini() {
        return isWechatMini;
    }

    public void setWechatMini(boolean wechatMini) {
        isWechatMini = wechatMini;
    }

    /**
     * With this constructor shareBean stays null, so each share button only closes the dialog.
     */
    public SharePanelDialog() {
    }

    public SharePanelDialog(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = -1;
        setHideBackground();

        if (isWechatMini) {
            view.findViewById(R.id.wechatFriendButton).setVisibility(View.GONE);
        }
    }

    @GT.Annotations.GT_Click({R.id.qqButton, R.id.qqZoneButton, R.id.wechatButton, R.id.wechatFriendButton, R.id.cancelButton})
    public void onClick(View v) {
        // Each case checks shareBean for null, so a panel without data just closes. cancelButton
        // has no case and reaches the dismiss below directly.
        switch (v.getId()) {
            case R.id.qqButton:
                if (shareBean != null) {
                    ShareUtils.shareToQQ(getActivity(), shareBean.getUrl(), shareBean.getTitle(), shareBean.getThumbUrl(), shareBean.getDesc(), onShareListener, SHARE_MEDIA.QQ);
                }
                break;
            // Same call as the QQ case, except for SHARE_MEDIA.QZONE as the target.
            case R.id.qqZoneButton:
                if (shareBean != null) {
                    ShareUtils.shareToQQ(getActivity(), shareBean.getUrl(), shareBean.getTitle(), shareBean.getThumbUrl(), shareBean.getDesc(), onShareListener, SHARE_MEDIA.QZONE);
                }
                break;
            case R.id.wechatButton:
                if (shareBean != null) {
                    // The mini-program call passes shareBean.getPath() where the link call passes
                    // getDesc(); url, title, thumb and listener stay the same.
                    if (isWechatMini) {
                        ShareUtils.shareToWechatMiniApp(getActivity(), shareBean.getUrl(), shareBean.getTitle(), shareBean.getThumbUrl(), shareBean.getPath(), onShareListener, SHARE_MEDIA.WEIXIN);
                    } else {
                        ShareUtils.shareToWechat(getActivity(), shareBean.getUrl(), shareBean.getTitle(), shareBean.getThumbUrl(), shareBean.getDesc(), onShareListener, SHARE_MEDIA.WEIXIN);
                    }
                }
                break;
            case R.id.wechatFriendButton:
                if (shareBean != null) {
                    if (isWechatMini) {
                        ShareUtils.shareToWechatMiniApp(getActivity(), shareBean.getUrl(), shareBean.getTitle(), shareBean.getThumbUrl(), shareBean.getPath(), onShareListener, SHARE_MEDIA.WEIXIN_CIRCLE);
                    } else {
                        ShareUtils.shareToWechat(getActivity(), shareBean.getUrl(), shareBean.getTitle(), shareBean.getThumbUrl(), shareBean.getDesc(), onShareListener, SHARE_MEDIA.WEIXIN_CIRCLE);
                    }
                }
                break;
        }

        // Runs after every branch, including cancel and the null-bean case.
        dismiss();
    }
}
