/*
 * Routes taps on the authentication choice dialog. Each method button starts the activity for one
 * kind of verification (code, NFC, order number or QR scan) and then dismisses the dialog, while
 * the close button only dismisses. The scan path first requests camera permission through the GT
 * helper and opens the scanner and dismisses only once all requested permissions are granted.
 */
package com.obvarix.app.view_model;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.view.activity.AuthenticationForOrderActivity;
import com.obvarix.app.view.activity.Nfc1Activity;
import com.obvarix.app.view.dialog.ToyAuthenticationDialog;
import com.zbar.lib.CaptureActivity;

public class ToyAuthenticationDialogViewModel {
    private @NonNull ToyAuthenticationDialog bindingView;

    public ToyAuthenticationDialogViewModel(@NonNull ToyAuthenticationDialog bindingView) {
        this.bindingView = bindingView;
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.authorButton:
                // 授权码验证
                bindingView.startActivity(new Intent(bindingView.requireContext(), Nfc1Activity.class).putExtra("type", Nfc1Activity.NFC_LABEL));
                // Dismissal comes after startActivity, because requireContext throws once the
                // dialog is no longer attached.
                bindingView.dismiss();

                break;
            case R.id.closeBtn:
                bindingView.dismiss();

                break;
            case R.id.nfcButton:
                // nfc 验证
                bindingView.startActivity(new Intent(bindingView.requireContext(), Nfc1Activity.class));
                bindingView.dismiss();

                break;
            case R.id.orderButton:
                // 订单验证
                bindingView.startActivity(new Intent(bindingView.requireContext(), AuthenticationForOrderActivity.class));
                bindingView.dismiss();

                break;
            case R.id.scanButton:
                // 二维码扫描
                GT.AppAuthorityManagement.Permission.init(bindingView.requireActivity(), Manifest.permission.CAMERA)
                        .permissions(new GT.AppAuthorityManagement.Permission.OnPermissionListener() {
                            @Override
                            public void onExplainRequestReason(@NonNull GT.AppAuthorityManagement.Permission.PermissionDescription permissionDescription) {
                                permissionDescription.setAcceptAdvice(true);
                            }

                            @Override
                            public boolean onForwardToSettings() {
                                // When access has to be granted in system settings, this opens the
                                // app's settings page and returns true.
                                ActionUtils.toApplicationSettings(bindingView.requireActivity());

                                return true;
                            }

                            // 是否授权相机
                            @Override
                            public void request(boolean isAllGranted,
                                                @NonNull String[] grantedList, @NonNull String[] deniedList, @NonNull String message) {
                                // On denial the dialog stays open with a failure toast, so the
                                // user can pick another method.
                                if (isAllGranted) {
                                    bindingView.startActivity(new Intent(bindingView.requireContext(), CaptureActivity.class));
                                    bindingView.dismiss();
                                } else {
                                    GT.toast("授权失败");
                                }
                            }
                        });

                break;
        }

    }
}
