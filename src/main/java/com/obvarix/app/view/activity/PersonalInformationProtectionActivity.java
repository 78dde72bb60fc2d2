/*
 * Binds the status bar and a text view, then builds PersonalInformationProtectionViewModel from
 * this activity, which receives no separate model and no click handler here.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.PersonalInformationProtectionViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_personal_information_protection)
public class PersonalInformationProtectionActivity extends GT.GT_Activity.AnnotationActivity {
    private PersonalInformationProtectionViewModel viewModel;
    public View statusBarView;
    public TextView text;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        text = findViewById(R.id.text);
        viewModel = new PersonalInformationProtectionViewModel(this);
    }

}
