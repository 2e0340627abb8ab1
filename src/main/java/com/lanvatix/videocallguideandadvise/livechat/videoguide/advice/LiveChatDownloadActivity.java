/*
 * Shows a screen with a blinking txtjoinDownload label, three buttons that each open
 * chatRoomActivity, and two ad slots. onCreate inflates srk_livechatdownload and calls
 * AdManager.initialize. It then wires the buttons and starts both ad loads, each through its own
 * NativeAdHelper. The system back key is handed to AdManager.showExitAd.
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
import com.lanvatix.videocallguideandadvise.livechat.activity.chatRoomActivity;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;

public class LiveChatDownloadActivity extends AppCompatActivity {

    /**
     * super.onBackPressed is not called here, so whether the screen closes on back depends
     * entirely on what AdManager.showExitAd does with this activity.
     */
    @Override
    public void onBackPressed() {
        AdManager.showExitAd(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById below; otherwise every lookup returns
        // null and the animation and listener calls throw.
        setContentView(R.layout.srk_livechatdownload);

        // Runs before either NativeAdHelper load in this method, so the ad setup is in place when
        // the loads start.
        AdManager.initialize(this);

        Animation blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink_animation);
        findViewById(R.id.txtjoinDownload).startAnimation(blinkAnimation);

        // btn1, btn2 and btn3 all launch the same chatRoomActivity with no extras, so the user
        // reaches the same place whichever one they tap.
        findViewById(R.id.btn1).setOnClickListener(v -> {
            startActivity(new Intent(LiveChatDownloadActivity.this, chatRoomActivity.class));
        });

        findViewById(R.id.btn2).setOnClickListener(v -> {
            startActivity(new Intent(LiveChatDownloadActivity.this, chatRoomActivity.class));
        });

        findViewById(R.id.btn3).setOnClickListener(v -> {
            startActivity(new Intent(LiveChatDownloadActivity.this, chatRoomActivity.class));
        });

        FrameLayout adContainer = findViewById(R.id.MainContainer);
        FrameLayout adContainer1 = findViewById(R.id.MainContainer1);
        ImageView img_square = findViewById(R.id.img_square);

        // MainContainer gets a native ad with img_square passed as its placeholder view, while
        // MainContainer1 gets a native banner; each slot has its own helper instance.
        NativeAdHelper helper = new NativeAdHelper();
        helper.loadNativeAdWithPlaceholder(this, adContainer, img_square);

        NativeAdHelper helper1 = new NativeAdHelper();
        helper1.loadNativeBannerAd(this, adContainer1);


    }
}
