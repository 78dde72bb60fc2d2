/*
 * Plays the video at the "url" intent extra on a loop in the activity's player view, with an
 * optional "title" extra as the heading; without a url the screen closes at once, and two buttons
 * close it.
 */
package com.obvarix.app.view_model;

import android.net.Uri;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.R;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.VideoViewActivity;

public class VideoViewActivityViewModel {
    private VideoViewActivity bindingView;
    public VideoViewActivityViewModel(VideoViewActivity mainActivity){
        bindingView = mainActivity;
        initView();
    }
    protected void initView(){
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        String title = bindingView.getIntent().getStringExtra("title");
        String url = bindingView.getIntent().getStringExtra("url");

        // The title is optional; without it the layout's text stays.
        if (title != null){
            bindingView.textView13.setText(title);
        }

        // Without a url, the screen closes before any player is built.
        if (url == null){
            bindingView.finish();
            return;
        }
        // The player is held only by the player view, not by a field of this class.
        ExoPlayer player = new ExoPlayer.Builder(bindingView).build();
        bindingView.playerView.setPlayer(player);
        // REPEAT_MODE_ONE loops the single item, and playWhenReady starts playback once prepare()
        // finishes buffering.
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setPlayWhenReady(true);
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));
        player.setMediaItem(mediaItem);
        player.prepare();
    }
    public void onClick(View view){
        int id = view.getId();
        // Both the logoutButton and toBack ids simply close the screen.
        if (id == R.id.logoutButton || id == R.id.toBack){
            bindingView.finish();
        }
    }
}
