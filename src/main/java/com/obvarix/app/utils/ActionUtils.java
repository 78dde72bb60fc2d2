/*
 * Static helpers that start activities from a given Context: the home screen, this app's system
 * settings page, the two topic pages and the user detail page. The topic and user helpers never
 * read their host parameter. They pass only the id, as the "topicId" or "uid" extra.
 */
package com.obvarix.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gsls.gt.GT;
import com.obvarix.app.view.activity.InformationTopicActivity;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.ShowTopicActivity;
import com.obvarix.app.view.activity.UserActivity;

/**
 * 常用操作
 *
 * 例如：启动页面
 */

public class ActionUtils {

    public static void goHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity: the activities above it are
        // finished and the intent is delivered to it rather than to a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void toApplicationSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The "package" URI built from this app's package name selects this app's details page in
        // system settings.
        localIntent.setData(Uri.fromParts("package", context.getPackageName(),null));
        context.startActivity(localIntent);
    }

    public static void goInformationTopic(Context context, String host, String id) {
        Intent intent = new Intent(context, InformationTopicActivity.class);
        intent.putExtra("topicId", id);
        context.startActivity(intent);
    }

    public static void goShowTopic(Context context, String host, String id) {
        Intent intent = new Intent(context, ShowTopicActivity.class);
        intent.putExtra("topicId", id);
        context.startActivity(intent);
    }

    public static void goUserDetails(Context context, String host, String uid) {
        // A null uid only shows a toast and starts nothing; an empty string still opens
        // UserActivity.
        if (uid == null) {
            GT.toast("查无此人");
            return;
        }
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }
}
