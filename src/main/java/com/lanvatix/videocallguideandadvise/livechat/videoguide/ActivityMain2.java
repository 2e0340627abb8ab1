/*
 * Home screen that asks for storage write permission, shows an interstitial and a native ad, and
 * links to the other screens. The add contact, call list and schedule buttons each start one
 * activity: ActivityAdd_Person, ActivityInstantCall and ActivityScheduleCall. The storage request
 * uses code 1, which onRequestPermissionsResult checks before reporting a denial with a toast. The
 * on-screen back button finishes the activity, while the system back key goes to
 * AdManager.showExitAd.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;

public class ActivityMain2 extends AppCompatActivity {
    private LinearLayout addContactButton;
    private LinearLayout callListButton;

    FrameLayout container;
    ImageView squareImage;

    @SuppressLint("WrongConstant")
    private void requestStoragePermission() {
        // Runtime permission checks exist only from API level M; below that the permission is
        // granted at install, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 has to match the code tested in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @SuppressLint({"WrongConstant"})
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for request code 1, the storage request above, are handled here. An empty or
        // denied result shows a toast.
        if (requestCode == 1) {
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "No Permissions ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {

        AdManager.showExitAd(ActivityMain2.this);
    }

    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main2activity);
        // The request is asynchronous, so its dialog can appear while the rest of onCreate
        // continues with the ads and buttons.
        requestStoragePermission();

        AdManager.showInterstitial(this);
        AdManager.initialize(this);
        new ActivityHelper(ActivityMain2.this);

        container = findViewById(R.id.MainContainer);
        squareImage = findViewById(R.id.img_square);
        new NativeAdHelper().loadNativeAdWithPlaceholder(this, container, squareImage);

        this.addContactButton = findViewById(R.id.add_contact);
        this.callListButton = findViewById(R.id.call_list);
        this.callListButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityMain2.this.startActivity(new Intent(ActivityMain2.this, ActivityInstantCall.class));
            }
        });

        findViewById(R.id.schedulecall).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityMain2.this.startActivity(new Intent(ActivityMain2.this, ActivityScheduleCall.class));
            }
        });
        this.addContactButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityMain2.this.startActivity(new Intent(ActivityMain2.this, ActivityAdd_Person.class));
            }
        });
        // The layout's back view closes this screen directly, unlike the system back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityMain2.this.finish();
            }
        });

    }

}
