/* Stand-in for the ZBar QR scanner activity, written for this app from its callers. There is no scanner: the screen says so, Back closes it. Declared in the app's manifest. */
package com.zbar.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("扫码功能不可用");
        setContentView(text);
    }
}
