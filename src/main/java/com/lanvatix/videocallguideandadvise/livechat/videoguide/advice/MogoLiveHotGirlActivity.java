/*
 * Shows the srk_mogolivehotgirl screen with two navigation buttons and two ad slots. btn1 opens
 * MogoLiveVideoChatActivity and btn3 opens VoovLiveStreamActivity. onCreate initializes AdManager
 * before starting a placeholder-backed native ad in MainContainer and a native banner in
 * MainContainer1. System back is handed to AdManager.showExitAd.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide.advice;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;

public class MogoLiveHotGirlActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Back does not call super; AdManager.showExitAd decides what happens.
        AdManager.showExitAd(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.srk_mogolivehotgirl);

        AdManager.initialize(this);

        // Only btn1 and btn3 get listeners in this method.
        findViewById(R.id.btn1).setOnClickListener(v -> {
            startActivity(new Intent(MogoLiveHotGirlActivity.this, MogoLiveVideoChatActivity.class));
        });

        findViewById(R.id.btn3).setOnClickListener(v -> {
            startActivity(new Intent(MogoLiveHotGirlActivity.this, VoovLiveStreamActivity.class));
        });

        FrameLayout adContainer = findViewById(R.id.MainContainer);
        FrameLayout adContainer1 = findViewById(R.id.MainContainer1);
        ImageView img_square = findViewById(R.id.img_square);

        // Each container gets its own NativeAdHelper; img_square is given only to the first load,
        // as its placeholder.
        NativeAdHelper helper = new NativeAdHelper();
        helper.loadNativeAdWithPlaceholder(this, adContainer, img_square);

        NativeAdHelper helper1 = new NativeAdHelper();
        helper1.loadNativeBannerAd(this, adContainer1);
    }
}
