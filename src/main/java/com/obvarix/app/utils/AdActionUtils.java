/*
 * Sends an ad bean to one of four destinations, chosen by its ad type. Type 1 opens the in-app web
 * view, type 2 the toy detail page, type 3 an external ACTION_VIEW handler and type 5 the video
 * player. Each branch returns silently when the field it needs is empty. A null bean, or a type
 * other than 1, 2, 3 or 5, does nothing.
 */
package com.obvarix.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.gsls.gt.GT;
import com.obvarix.app.model.entity.index.RequestAdBean;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.activity.VideoViewActivity;
import com.obvarix.app.view.activity.WebViewActivity;

/**
 * 常用操作
 * <p>
 * 例如：启动页面
 */

public class AdActionUtils {

    public static void adAction(Context context, RequestAdBean bean) {
        if (null == bean) {
            return;
        }
        switch (bean.getAdtype()) {
            case 1:
                // Type 1 uses targetimgurl as the page address, not url.
                if (TextUtils.isEmpty(bean.getTargetimgurl())) {
                    return;
                }

                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("url", bean.getTargetimgurl());
                context.startActivity(intent);
                break;
            case 2:
                if (TextUtils.isEmpty(bean.getProductid())) {
                    return;
                }
                // Builds a minimal ToyBean holding only the product id and the title as its
                // display name, passed serialized under the "toy" key.
                ToyBean toyBean = new ToyBean();
                toyBean.setId(bean.getProductid());
                toyBean.setShowName(bean.getTitle());
                Intent intent2 = new Intent(context, ToyDetailActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("toy", toyBean);
                intent2.putExtras(b);
                context.startActivity(intent2);
                break;
            case 3:
                if (TextUtils.isEmpty(bean.getUrl())) {
                    return;
                }

                Uri uri = Uri.parse(bean.getUrl());
                // With no installed app able to handle the URI, startActivity throws; the
                // exception is caught and a toast is shown instead.
                try {
                    Intent intent3 = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent3);
                } catch (Exception e) {
                    GT.toast("请检查是否安装软件");
                }
                break;
            case 5:

                if(TextUtils.isEmpty(bean.getUrl())){
                    return;
                }

                // Type 5 hands the url and title to the in-app video activity.
                Intent intent4 = new Intent(context, VideoViewActivity.class);
                intent4.putExtra("title",bean.getTitle());
                intent4.putExtra("url",bean.getUrl());
                context.startActivity(intent4);
                break;
        }

    }


}
