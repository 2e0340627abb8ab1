/*
 * Acts as a hub screen: its three buttons lead to MogoLiveVideoChatActivity,
 * VLiveStreamLiveVideoActivity and VoovLiveStreamActivity. onCreate inflates srk_livevideochatapp,
 * initializes AdManager, blinks txtjoinDownload and starts two ad loads before attaching the
 * listeners. System back goes to AdManager.showExitAd.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide.advice;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;

public class LiveVideoChatAppActivity extends AppCompatActivity {

    /**
     * Back does not call super, so leaving this screen is left to AdManager.showExitAd.
     */
    @Override
    public void onBackPressed() {
        AdManager.showExitAd(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls; the ids used below are looked up in this
        // layout.
        setContentView(R.layout.srk_livevideochatapp);

        AdManager.initialize(this);

        // The animation comes from the blink_animation resource, the same one
        // LiveChatDownloadActivity uses on its own txtjoinDownload view.
        Animation blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink_animation);
        findViewById(R.id.txtjoinDownload).startAnimation(blinkAnimation);

        FrameLayout adContainer = findViewById(R.id.MainContainer);
        FrameLayout adContainer1 = findViewById(R.id.MainContainer1);
        ImageView img_square = findViewById(R.id.img_square);

        // Here the ad loads start before the buttons are wired; the listeners only need the views,
        // so the ads do not have to finish loading first.
        NativeAdHelper helper = new NativeAdHelper();
        helper.loadNativeAdWithPlaceholder(this, adContainer, img_square);

        NativeAdHelper helper1 = new NativeAdHelper();
        helper1.loadNativeBannerAd(this, adContainer1);

        // Each button maps to a different screen: btn1 to MogoLiveVideoChatActivity, btn2 to
        // VLiveStreamLiveVideoActivity, btn3 to VoovLiveStreamActivity.
        findViewById(R.id.btn1).setOnClickListener(v -> {
            startActivity(new Intent(LiveVideoChatAppActivity.this, MogoLiveVideoChatActivity.class));
        });

        findViewById(R.id.btn2).setOnClickListener(v -> {
            startActivity(new Intent(LiveVideoChatAppActivity.this, VLiveStreamLiveVideoActivity.class));
        });

        findViewById(R.id.btn3).setOnClickListener(v -> {
            startActivity(new Intent(LiveVideoChatAppActivity.this, VoovLiveStreamActivity.class));
        });
    }
}
