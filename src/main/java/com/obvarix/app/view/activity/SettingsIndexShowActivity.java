/*
 * Privacy settings page with fourteen checkboxes, each tied to one boolean field of a
 * UserPrivacySettingsBean. On start it reads the cached user from the app's store and asks the
 * model for that user's settings. The model's callback fills in the boxes and only then attaches
 * this activity as their change listener. Each later toggle sets the matching field on the held
 * bean and passes the whole bean to the model to save. With no cached user nothing is requested,
 * no listeners are attached and toggles save nothing.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.SettingsIndexShowActivityModel;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.myself.UserPrivacySettingsBean;
import com.obvarix.app.utils.UtilsConfig;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_settings_index_show)
public class SettingsIndexShowActivity extends GT.GT_Activity.AnnotationActivity implements CompoundButton.OnCheckedChangeListener, SettingsIndexShowActivityModel.OnSettingsIndexShowListener {
    private SettingsIndexShowActivityModel bindingModel = new SettingsIndexShowActivityModel();
    private View statusBarView;
    private CheckBox checkBoxFans;
    private CheckBox checkBoxPlayer;
    private CheckBox checkBoxProduct;
    private CheckBox checkBoxCompany;
    private CheckBox checkBoxFootprint;

    private CheckBox checkBoxToylife;
    private CheckBox checkBoxShow;
    private CheckBox checkBoxNews;
    private CheckBox checkBoxEvaluation;

    private CheckBox checkBoxMtm;

    private CheckBox checkBoxMyEvaluate;
    private CheckBox checkBoxMyEvaluation;
    private CheckBox checkBoxMyShow;
    private CheckBox checkBoxMyNews;

    /**
     * Null until the settings callback runs; after that, it is the single bean every toggle edits
     * and saves.
     */
    private UserPrivacySettingsBean userPrivacySettingsBean;

    @Override
    protected void initView(Bundle mSavedInstance) {
        super.initView(mSavedInstance);

        statusBarView = findViewById(R.id.statusBarView);
        checkBoxFans = findViewById(R.id.checkBoxFans);
        checkBoxPlayer = findViewById(R.id.checkBoxPlayer);
        checkBoxProduct = findViewById(R.id.checkBoxProduct);
        checkBoxCompany = findViewById(R.id.checkBoxCompany);
        checkBoxFootprint = findViewById(R.id.checkBoxFootprint);
        checkBoxToylife = findViewById(R.id.checkBoxToylife);
        checkBoxShow = findViewById(R.id.checkBoxShow);
        checkBoxNews = findViewById(R.id.checkBoxNews);
        checkBoxEvaluation = findViewById(R.id.checkBoxEvaluation);
        checkBoxMtm = findViewById(R.id.checkBoxMtm);
        checkBoxMyEvaluate = findViewById(R.id.checkBoxMyEvaluate);
        checkBoxMyEvaluation = findViewById(R.id.checkBoxMyEvaluation);
        checkBoxMyShow = findViewById(R.id.checkBoxMyShow);
        checkBoxMyNews = findViewById(R.id.checkBoxMyNews);

        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // Sizes the spacer view to the real status bar height, so the content starts below the
        // bar.
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);
        bindingModel.setOnSettingsIndexShowListener(this);

        // The user is read from the app store under "user_info_key"; a null result means no
        // settings are requested.
        UserBean myTempUserInfo = MyApplication.getIntense().getSp().query("user_info_key", UserBean.class);
        if (myTempUserInfo != null) {
            // The answer arrives in onGetUserPrivacySettings.
            bindingModel.getUserPrivacySettings(myTempUserInfo.getId());
        }


    }

    @GT.Annotations.GT_Click({R.id.toBack})
    public void onClick(View view) {
        if (view.getId() == R.id.toBack) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Ignores changes before the settings have loaded, so a partially filled bean is never
        // saved.
        if (userPrivacySettingsBean == null) {
            return;
        }
        // The checkbox id picks the one field to change; an id not listed here changes nothing but
        // still triggers a save.
        switch (compoundButton.getId()) {
            case R.id.checkBoxFans:
                userPrivacySettingsBean.setFans(b);
                break;
            case R.id.checkBoxPlayer:
                userPrivacySettingsBean.setPlayer(b);
                break;
            case R.id.checkBoxProduct:
                userPrivacySettingsBean.setProduct(b);
                break;
            case R.id.checkBoxCompany:
                userPrivacySettingsBean.setCompany(b);
                break;
            case R.id.checkBoxFootprint:
                userPrivacySettingsBean.setFootprint(b);
                break;
            case R.id.checkBoxToylife:
                userPrivacySettingsBean.setToylife(b);
                break;
            case R.id.checkBoxShow:
                userPrivacySettingsBean.setShow(b);
                break;
            case R.id.checkBoxNews:
                userPrivacySettingsBean.setNews(b);
                break;
            case R.id.checkBoxEvaluation:
                userPrivacySettingsBean.setEvaluation(b);
                break;
            case R.id.checkBoxMtm:
                userPrivacySettingsBean.setMtm(b);
                break;
            case R.id.checkBoxMyEvaluate:
                userPrivacySettingsBean.setMyevaluate(b);
                break;
            case R.id.checkBoxMyEvaluation:
                userPrivacySettingsBean.setMyevaluation(b);
                break;
            case R.id.checkBoxMyShow:
                userPrivacySettingsBean.setMyshow(b);
                break;
            case R.id.checkBoxMyNews:
                userPrivacySettingsBean.setMynews(b);
                break;
        }

        // The whole bean is passed after every single toggle, so one tap saves all fourteen flags
        // together.
        bindingModel.saveUserPrivacySettings(userPrivacySettingsBean);
    }

    @Override
    public void onGetUserPrivacySettings(UserPrivacySettingsBean userPrivacySettingsBean) {
        // Kept so later toggles edit and resave this same bean.
        this.userPrivacySettingsBean = userPrivacySettingsBean;
        checkBoxFans.setChecked(userPrivacySettingsBean.isFans());
        checkBoxPlayer.setChecked(this.userPrivacySettingsBean.isPlayer());
        checkBoxProduct.setChecked(this.userPrivacySettingsBean.isProduct());
        checkBoxCompany.setChecked(this.userPrivacySettingsBean.isCompany());
        checkBoxFootprint.setChecked(this.userPrivacySettingsBean.isFootprint());
        checkBoxToylife.setChecked(this.userPrivacySettingsBean.isToylife());
        checkBoxShow.setChecked(this.userPrivacySettingsBean.isShow());
        checkBoxNews.setChecked(this.userPrivacySettingsBean.isNews());
        checkBoxEvaluation.setChecked(this.userPrivacySettingsBean.isEvaluation());
        checkBoxMtm.setChecked(this.userPrivacySettingsBean.isMtm());
        checkBoxMyEvaluate.setChecked(this.userPrivacySettingsBean.isMyevaluate());
        checkBoxMyEvaluation.setChecked(this.userPrivacySettingsBean.isMyevaluation());
        checkBoxMyShow.setChecked(this.userPrivacySettingsBean.isMyshow());
        checkBoxMyNews.setChecked(this.userPrivacySettingsBean.isMynews());

        // Listeners are attached only after the initial state is applied
        checkBoxFans.setOnCheckedChangeListener(this);
        checkBoxPlayer.setOnCheckedChangeListener(this);
        checkBoxProduct.setOnCheckedChangeListener(this);
        checkBoxCompany.setOnCheckedChangeListener(this);
        checkBoxFootprint.setOnCheckedChangeListener(this);
        checkBoxToylife.setOnCheckedChangeListener(this);
        checkBoxShow.setOnCheckedChangeListener(this);
        checkBoxNews.setOnCheckedChangeListener(this);
        checkBoxEvaluation.setOnCheckedChangeListener(this);
        checkBoxMtm.setOnCheckedChangeListener(this);
        checkBoxMyEvaluate.setOnCheckedChangeListener(this);
        checkBoxMyEvaluation.setOnCheckedChangeListener(this);
        checkBoxMyShow.setOnCheckedChangeListener(this);
        checkBoxMyNews.setOnCheckedChangeListener(this);
    }

    /**
     * Nothing is updated after a save, because the boxes already show the new state.
     */
    @Override
    public void onSaveUserPrivacySettings(UserPrivacySettingsBean userPrivacySettingsBean) {

    }
}
