/*
 * Shows the srk_vlivevideostream screen with two buttons and two ad slots. btn1 opens
 * MogoLiveVideoChatActivity and btn2 opens VLiveStreamLiveVideoActivity. After
 * AdManager.initialize, it starts a placeholder-backed native ad in MainContainer and a native
 * banner in MainContainer1. System back goes to AdManager.showExitAd.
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

public class VliveVideoStreamActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // The override replaces the default back handling with the exit-ad call and does not call
        // super.
        AdManager.showExitAd(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.srk_vlivevideostream);

        AdManager.initialize(this);

        // Both buttons lead to screens that are also reachable from LiveVideoChatAppActivity.
        findViewById(R.id.btn1).setOnClickListener(v -> {
            startActivity(new Intent(VliveVideoStreamActivity.this, MogoLiveVideoChatActivity.class));
        });

        findViewById(R.id.btn2).setOnClickListener(v -> {
            startActivity(new Intent(VliveVideoStreamActivity.this, VLiveStreamLiveVideoActivity.class));
        });

        FrameLayout adContainer = findViewById(R.id.MainContainer);
        FrameLayout adContainer1 = findViewById(R.id.MainContainer1);
        ImageView img_square = findViewById(R.id.img_square);

        // Separate helpers keep the two loads apart: the first gets img_square as its placeholder,
        // the second fills MainContainer1 with a banner.
        NativeAdHelper helper = new NativeAdHelper();
        helper.loadNativeAdWithPlaceholder(this, adContainer, img_square);

        NativeAdHelper helper1 = new NativeAdHelper();
        helper1.loadNativeBannerAd(this, adContainer1);
    }
}
