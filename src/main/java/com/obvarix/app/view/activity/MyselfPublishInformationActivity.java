/*
 * Shows the information articles a given user has published, in two tabs. The uid from the
 * launching intent goes to both MyselfPublishInformationFragment instances, each with its own type
 * code, and MySlidingTabLayout connects the titles and fragments to the ViewPager. Back closes the
 * screen.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.R;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.fragment.myself.MyselfPublishInformationFragment;
import com.obvarix.app.widget.MySlidingTabLayout;

import java.util.ArrayList;

/**
 * 个人发布的资讯
 */

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_publish_information)
public class MyselfPublishInformationActivity extends GT.GT_Activity.AnnotationActivity {
    private MySlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;
    private View statusBarView;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        slidingTabLayout = (MySlidingTabLayout) findViewById(R.id.slidingTabLayout);

        // A null uid, which happens when the extra is absent, is passed to both fragments
        // unchanged.
        String uid = getIntent().getStringExtra("uid");
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        // The spacer takes the real status bar height, so the tabs sit below the bar styled by
        // ImmersionBar.
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        // The order here must match the titles array: type 1 goes with the first title and type 5
        // with the second.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyselfPublishInformationFragment(1, uid));
        fragments.add(new MyselfPublishInformationFragment(5, uid));

        String[] titles = {"新品", "制作"};

        // The tab layout pairs titles and fragments by index, so the two arrays must stay the same
        // length.
        slidingTabLayout.setViewPager(viewPager, titles, this, fragments);
    }

    @GT.Annotations.GT_Click({
            R.id.toBack
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack:
                finish();
                break;
        }
    }
}
