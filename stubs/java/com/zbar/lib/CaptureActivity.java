/* Stand-in for the ZBar QR scanner activity, written for this app from its callers. The camera and the decoder are a
 * device and are not rebuilt: the screen says there is no scanner, Back closes it. It keeps only the step after a
 * decode, handleDecode, which the decoder would call with the text it read: that code goes to the app's
 * authentication screen as a scanned code (TYPE_SCAN). Declared in the app's manifest. */
package com.zbar.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.obvarix.app.view.activity.ToyAuthenticationActivity;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("扫码功能不可用");
        setContentView(text);
    }

    /** The text a decode read: authenticates the toy it names, then closes the scanner. */
    public void handleDecode(String result) {
        startActivity(new Intent(this, ToyAuthenticationActivity.class)
                .putExtra(ToyAuthenticationActivity.AUTHENTICATION_TYPE, ToyAuthenticationActivity.TYPE_SCAN)
                .putExtra("code", result));
        finish();
    }
}
