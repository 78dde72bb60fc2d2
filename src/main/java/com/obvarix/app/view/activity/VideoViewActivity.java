package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.VideoViewActivityViewModel;

/**
 * Plays the video of the "url" extra with the optional "title" extra; the player is built by
 * VideoViewActivityViewModel.
 */
@GT.Annotations.GT_AnnotationActivity(R.layout.activity_video_view)
public class VideoViewActivity extends GT.GT_Activity.AnnotationActivity {
    public View statusBarView;
    public TextView textView13;
    public PlayerView playerView;

    private VideoViewActivityViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        textView13 = findViewById(R.id.textView13);
        playerView = findViewById(R.id.playerView);
        // Created after the views are bound, because it receives this activity.
        viewModel = new VideoViewActivityViewModel(this);
    }

    @GT.Annotations.GT_Click({R.id.logoutButton, R.id.toBack})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view model never releases its player, so it stops here with the screen. There is
        // none when the "url" extra was missing.
        if (playerView.getPlayer() != null) {
            playerView.getPlayer().release();
        }
    }
}
