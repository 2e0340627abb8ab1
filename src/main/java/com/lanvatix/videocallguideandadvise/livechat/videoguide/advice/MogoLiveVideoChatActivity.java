/*
 * Shows the srk_mogolibevideochat screen, whose btn2 button leads on to
 * VLiveStreamLiveVideoActivity. It has a single native ad slot in MainContainer that uses
 * img_square as the placeholder. onCreate initializes AdManager before that load, and system back
 * goes to AdManager.showExitAd.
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

public class MogoLiveVideoChatActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity does not finish on back by itself.
        AdManager.showExitAd(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.srk_mogolibevideochat);

        AdManager.initialize(this);

        // btn2 is the only click target set up here.
        findViewById(R.id.btn2).setOnClickListener(v -> {
            startActivity(new Intent(MogoLiveVideoChatActivity.this, VLiveStreamLiveVideoActivity.class));
        });

        FrameLayout adContainer = findViewById(R.id.MainContainer);
        ImageView img_square = findViewById(R.id.img_square);

        // There is no second container or banner on this screen, only the one placeholder-backed
        // native ad.
        NativeAdHelper helper = new NativeAdHelper();
        helper.loadNativeAdWithPlaceholder(this, adContainer, img_square);
    }
}
