/*
 * Shows the srkvoovvideostream screen, which has one native ad slot with img_square as its
 * placeholder and no buttons. Nothing in this class starts another activity, so the only way out
 * is the system back key, which is handed to AdManager.showExitAd.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide.advice;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;

public class VoovLiveStreamActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Since super is not called, whether this screen closes on back is decided by
        // AdManager.showExitAd alone.
        AdManager.showExitAd(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.srkvoovvideostream);

        AdManager.initialize(this);

        FrameLayout adContainer = findViewById(R.id.MainContainer);
        ImageView img_square = findViewById(R.id.img_square);

        // This is the only work after AdManager.initialize: one native ad load into MainContainer.
        NativeAdHelper helper = new NativeAdHelper();
        helper.loadNativeAdWithPlaceholder(this, adContainer, img_square);
    }
}
