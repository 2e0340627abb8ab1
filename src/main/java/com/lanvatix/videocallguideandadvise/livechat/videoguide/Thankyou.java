/*
 * Shows a closing screen with a native ad, a playing Lottie animation, an exit button and a rate
 * button. Both back and exit end the app's activities in this task, and rate opens the store
 * listing.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;

public class Thankyou extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        // Finishes this activity and every activity below it in the task that shares its affinity,
        // just as the exit text does.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_thankyou);

        //nativeAd
        ImageView square = findViewById(R.id.imgFree);
        FrameLayout smallBox = findViewById(R.id.nativeAdContainer);

        // The ad helper gets the layout's ad container together with a square image view from the
        // same layout.
        new NativeAdHelper().loadNativeAdWithPlaceholder(
                this,
                smallBox,
                square
        );
        //nativeAd

        TextView exitText = findViewById(R.id.exit);
        LinearLayout rate = findViewById(R.id.Rateus);
        LottieAnimationView lottieAnimationView = findViewById(R.id.lottie_view);
        lottieAnimationView.playAnimation();
        exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the app's store page through the market scheme, which the installed store
                // app handles.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lanvatix.videocallguideandadvise"));
                startActivity(intent);
            }
        });
    }
}
