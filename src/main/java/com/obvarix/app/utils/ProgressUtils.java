package com.obvarix.app.utils;

import android.app.Activity;

import com.kongzue.dialogx.dialogs.WaitDialog;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProgressUtils {
    /**
     * Shows a wait dialog on the activity from subscription until the request completes, fails or
     * is disposed. Callers compose this before or after subscribeOn(io), so both the show and the
     * dismiss are posted to the main thread; being posted in that order, the dismiss never runs
     * before the show.
     */
    public static <T> ObservableTransformer<T, T> applyProgressBar(Activity activity) {
        return upstream -> upstream
                .doOnSubscribe(disposable -> AndroidSchedulers.mainThread().scheduleDirect(() -> WaitDialog.show(activity, "")))
                .doFinally(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> WaitDialog.dismiss(activity)));
    }
}
