/*
 * Loads the cover into ivCover, attaches a MediaController to the VideoView and starts playing
 * videoUrl. The prepared listener hides the cover once the player is ready, so the cover covers
 * the video area until then. Subclasses reuse this onCreate unchanged.
 */
package lxkj.com.o2o.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import lxkj.com.o2o.R;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;

/**
 * Plays the video of extra "videoUrl" with the standard controls. The cover of extra "imageUrl"
 * shows until the video is ready.
 */
public class VideoPlayPortraitActivity extends BaseFragAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        final ImageView ivCover = (ImageView) findViewById(R.id.ivCover);
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        PicassoUtil.setImag(this, getIntent().getStringExtra("imageUrl"), ivCover);
        videoView.setMediaController(new MediaController(this));
        // Set before setVideoURI so the listener is already in place when the player reports
        // ready.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                ivCover.setVisibility(View.GONE);
            }
        });
        String videoUrl = getIntent().getStringExtra("videoUrl");
        // With a missing or empty url, nothing plays and the cover stays visible.
        if (!StringUtil.isEmpty(videoUrl)) {
            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.start();
        }
    }
}
