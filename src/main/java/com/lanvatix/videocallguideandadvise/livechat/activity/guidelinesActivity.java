/*
 * Shows a three-page image walkthrough on first launch, then forwards to SplashActivity. The
 * "isFirstTime" flag in the "MYPREF" preferences decides it: while true the pager is built,
 * otherwise the screen opens SplashActivity at once and finishes. Done, Skip and the close icon
 * all clear the flag, so later launches skip the guide. It also logs a Base64 SHA-1 hash of each
 * signing certificate.
 */
package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.adapter.ImagePagerAdapter;
import com.lanvatix.videocallguideandadvise.livechat.appview.CirclePageIndicator;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

public class guidelinesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Three pages; onPageSelected treats index 2 as the last.
     */
    private Integer[] pageImages = new Integer[]{R.drawable.one_srk, R.drawable.two_srk, R.drawable.three_srk};
    private ArrayList<Integer> pageImageList = new ArrayList<>();
    CirclePageIndicator pageIndicator;
    SharedPreferences prefs;
    TextView doneText;
    TextView skipText;
    ImageView closeButton;
    private ViewPager viewPager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.srk_guidelines);
        this.prefs = getSharedPreferences("MYPREF", MODE_PRIVATE);
        // A missing key counts as first time, so a fresh install shows the guide.
        if (this.prefs.getBoolean("isFirstTime", true)) {
            // Views are bound only on this path; on the other they stay null.
            bindViews();
            setupPager();
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
        // Runs on both paths, even after finish() is called, logging under the tag "KeyHash:";
        // each certificate gives 28 Base64 characters plus the newline Base64.DEFAULT adds.
        try {
            for (Signature signature : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    private void bindViews() {
        this.viewPager = findViewById(R.id.pager);
        this.pageIndicator = findViewById(R.id.indicator);
        this.doneText = findViewById(R.id.txt_done);
        this.skipText = findViewById(R.id.txt_skip);
        this.closeButton = findViewById(R.id.img_close);
        this.doneText.setOnClickListener(this);
        this.skipText.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
    }

    private void setupPager() {
        // density converts dp to pixels: a 5 dp radius on a density 2.0 screen is 10 px.
        float density = getResources().getDisplayMetrics().density;
        this.pageImageList.addAll(Arrays.asList(this.pageImages));
        this.viewPager.setAdapter(new ImagePagerAdapter(this, this.pageImageList));
        this.pageIndicator.setViewPager(this.viewPager);
        this.pageIndicator.setRadius(5.0f * density);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                Log.e("CurrentPage", String.valueOf(position));
                // Page 2 is the last of the three. Done is shown only there; INVISIBLE keeps its
                // layout space.
                if (position == 2) {
                    guidelinesActivity.this.doneText.setVisibility(View.VISIBLE);
                } else {
                    guidelinesActivity.this.doneText.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
            case R.id.txt_done:
            case R.id.txt_skip:
                // The flag is cleared before leaving, so any of the three exits ends the first-run
                // guide; apply writes in the background without blocking the click.
                SharedPreferences.Editor editor = this.prefs.edit();
                editor.putBoolean("isFirstTime", false);
                editor.apply();
                // Same exit as the later-launch branch: open SplashActivity and finish, so back
                // does not return to the guide.
                startActivity(new Intent(this, SplashActivity.class));
                finish();
                return;
            default:
                return;
        }
    }
}
