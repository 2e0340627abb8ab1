/*
 * Serves as the main menu: four buttons and two blinking labels open LiveVideoChatAppActivity,
 * MambaLiveStreamActivity, MogoLiveVideoChatActivity or LiveChatDownloadActivity. onCreate
 * inflates srk_menu and initializes AdManager. It then wires the six click targets and fills both
 * ad containers with native banners. Finally it starts one shared fade animation on the two
 * labels. Back goes to AdManager.showExitAd.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide.advice;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;

public class MenuActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Back skips super.onBackPressed, so exiting the menu depends on AdManager.showExitAd.
        AdManager.showExitAd(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.srk_menu);

        AdManager.initialize(this);

        Animation blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink_animation);

        // btn1 and txtjoinVideo lead to the same LiveVideoChatAppActivity, so the blinking label
        // works as a second entry point to it.
        findViewById(R.id.btn1).setOnClickListener(v -> {
            startActivity(new Intent(MenuActivity.this, LiveVideoChatAppActivity.class));
        });

        findViewById(R.id.btn2).setOnClickListener(v -> {
            startActivity(new Intent(MenuActivity.this, MambaLiveStreamActivity.class));
        });

        findViewById(R.id.btn3).setOnClickListener(v -> {
            startActivity(new Intent(MenuActivity.this, MogoLiveVideoChatActivity.class));
        });

        // btn4 and txtjoinLive both open LiveChatDownloadActivity.
        findViewById(R.id.btn4).setOnClickListener(v -> {
            startActivity(new Intent(MenuActivity.this, LiveChatDownloadActivity.class));
        });

        findViewById(R.id.txtjoinLive).setOnClickListener(v -> {
            startActivity(new Intent(MenuActivity.this, LiveChatDownloadActivity.class));
        });

        findViewById(R.id.txtjoinVideo).setOnClickListener(v -> {
            startActivity(new Intent(MenuActivity.this, LiveVideoChatAppActivity.class));
        });

        FrameLayout adContainer = findViewById(R.id.MainContainer);
        FrameLayout adContainer1 = findViewById(R.id.MainContainer1);


        // Unlike the other screens, both slots here use loadNativeBannerAd and neither gets a
        // placeholder image.
        NativeAdHelper helper = new NativeAdHelper();
        helper.loadNativeBannerAd(this, adContainer);

        NativeAdHelper helper1 = new NativeAdHelper();
        helper1.loadNativeBannerAd(this, adContainer1);


        // Alpha goes from fully transparent (0.0) to opaque (1.0) over 1000 ms, starting 100 ms
        // after the animation starts. REVERSE with INFINITE then plays it back from 1.0 to 0.0 and
        // keeps alternating, so one full fade in and out takes 2000 ms.
        Animation blinkAnimation2 = new AlphaAnimation(0.0f, 1.0f);
        blinkAnimation2.setDuration(1000);
        blinkAnimation2.setStartOffset(100); // Milliseconds
        blinkAnimation2.setRepeatMode(Animation.REVERSE);
        blinkAnimation2.setRepeatCount(Animation.INFINITE);

        // Both labels are given the same Animation object, and they are started one after the
        // other in this method, so they fade in and out together.
        findViewById(R.id.txtjoinLive).startAnimation(blinkAnimation2);
        findViewById(R.id.txtjoinVideo).startAnimation(blinkAnimation2);
    }
}
