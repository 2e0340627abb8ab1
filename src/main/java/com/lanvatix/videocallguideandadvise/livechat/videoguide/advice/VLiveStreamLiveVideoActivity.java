/*
 * Shows the vlivestreamlivevideo screen, where btn3 opens chatRoomActivity. It has one native ad
 * slot in MainContainer with img_square as the placeholder. onCreate initializes AdManager before
 * the ad load, and system back is routed to AdManager.showExitAd.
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

public class VLiveStreamLiveVideoActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // No super call, so closing on back depends on AdManager.showExitAd.
        AdManager.showExitAd(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vlivestreamlivevideo);

        AdManager.initialize(this);


        // btn3 is the only click target wired here, and it sends the user to the chat room.
        findViewById(R.id.btn3).setOnClickListener(v -> {
            startActivity(new Intent(VLiveStreamLiveVideoActivity.this, chatRoomActivity.class));
        });

        FrameLayout adContainer = findViewById(R.id.MainContainer);
        ImageView img_square = findViewById(R.id.img_square);

        // The load gets this activity, the target container and the placeholder image, and both
        // views come from the layout set above.
        NativeAdHelper helper = new NativeAdHelper();
        helper.loadNativeAdWithPlaceholder(this, adContainer, img_square);
    }
}
