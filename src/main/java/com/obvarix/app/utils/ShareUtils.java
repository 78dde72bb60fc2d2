/*
 * Shares content through the Umeng ShareAction API. Each public method builds a media object,
 * either a web link with a thumbnail or a mini-program card, and sends it to the platform given by
 * the type argument. IUMShareListener adapts the SDK callbacks. shareToQQ and shareToWechat behave
 * the same, because only type chooses the platform.
 */
package com.obvarix.app.utils;

import android.app.Activity;

import com.gsls.gt.GT;
import com.obvarix.app.view.dialog.SharePanelDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {

    /**
     * Adapts UMShareListener to SharePanelDialog.OnShareListener; only a successful result reaches
     * that listener, and a null listener is tolerated.
     */
    public static class IUMShareListener implements UMShareListener {
        SharePanelDialog.OnShareListener onShareListener;
        public IUMShareListener(SharePanelDialog.OnShareListener onShareListener) {
            this.onShareListener = onShareListener;
        }
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if(this.onShareListener != null) {
                this.onShareListener.onSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Failure and cancel never reach OnShareListener; each only passes a fixed message to
            // GT.toast.
            GT.toast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            GT.toast("分享取消");
        }
    }
    /**
     * QQ
     * @param context
     */
    public static void shareToQQ(Activity context, String shareUrl, String shareTitle, String shareImgUrl, String shareDesc, SharePanelDialog.OnShareListener onShareListener, SHARE_MEDIA type) {
        // Delegates straight to shareWeb, so the target platform is whatever type holds, not
        // necessarily QQ.
        shareWeb(context, shareUrl, shareTitle, shareImgUrl, shareDesc, onShareListener, type);
    }

    /**
     * 微信
     * @param context
     */
    public static void shareToWechat(Activity context, String shareUrl, String shareTitle, String shareImgUrl, String shareDesc, SharePanelDialog.OnShareListener onShareListener, SHARE_MEDIA type) {
        shareWeb(context, shareUrl, shareTitle, shareImgUrl, shareDesc, onShareListener, type);

    }

    /**
     * 微信小程序
     * @param context
     * @param shareUrl
     * @param shareTitle
     * @param shareImgUrl
     * @param miniAppPath
     */
    public static void shareToWechatMiniApp(Activity context, String shareUrl, String shareTitle, String shareImgUrl, String miniAppPath, SharePanelDialog.OnShareListener onShareListener, SHARE_MEDIA type) {
        // shareUrl goes to the UMMin constructor and miniAppPath becomes its path; unlike
        // shareWeb, no description is set here.
        UMImage image = new UMImage(context, shareImgUrl);
        UMMin umMin = new UMMin(shareUrl);
        umMin.setThumb(image);
        umMin.setTitle(shareTitle);
        umMin.setPath(miniAppPath);
        // 原始ID
        umMin.setUserName("MINI_PROGRAM_ORIGINAL_ID");
        // A fresh listener adapter is created for each share, so each call's OnShareListener
        // receives only its own result.
        new ShareAction(context)
                .withMedia(umMin)
                .setPlatform(type)
                .setCallback(new IUMShareListener(onShareListener))
                .share();
    }

    /**
     * Builds a UMWeb link card with a title, a description and the image at shareImgUrl as
     * thumbnail, then shares it once to type.
     */
    private static void shareWeb(Activity context, String shareUrl, String shareTitle, String shareImgUrl, String shareDesc, SharePanelDialog.OnShareListener onShareListener, SHARE_MEDIA type) {
        UMImage image = new UMImage(context, shareImgUrl);
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(shareTitle);
        umWeb.setThumb(image);
        umWeb.setDescription(shareDesc);
                new ShareAction(context)
                .withMedia(umWeb)
                .setPlatform(type)
                .setCallback(new IUMShareListener(onShareListener))
                .share();
    }

}
