/*
 * Shows an info screen from the mambalivestream layout with one native ad slot and a
 * backbuttoninfo view. Despite its id, that view opens chatRoomActivity instead of closing this
 * screen. The system back key is routed to AdManager.showExitAd.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide.advice;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.activity.chatRoomActivity;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;

public class MambaLiveStreamActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // No call to super here, so the system back key does not finish this activity by itself.
        AdManager.showExitAd(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mambalivestream);

        AdManager.initialize(this);

        // The on-screen back control starts chatRoomActivity rather than calling finish, so it
        // moves forward in the stack instead of returning.
        findViewById(R.id.backbuttoninfo).setOnClickListener(v -> {
            startActivity(new Intent(MambaLiveStreamActivity.this, chatRoomActivity.class));
        });

        FrameLayout adContainer = findViewById(R.id.MainContainer);
        ImageView img_square = findViewById(R.id.img_square);

        // This screen has only one slot, MainContainer, and loads no banner; img_square is passed
        // as the placeholder view for it.
        NativeAdHelper helper = new NativeAdHelper();
        helper.loadNativeAdWithPlaceholder(this, adContainer, img_square);
    }
}
