package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.data.VideoGuideData;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Fills the guide's data from res/raw/video_guide.json, then opens login.
 */
public class SplashActivity extends AppCompatActivity {

    /** The shape of res/raw/video_guide.json. */
    private static class GuideFile {
        ArrayList<String> items;
        ArrayList<String> videoUrls;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_splash);
        GuideFile guide = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.video_guide), StandardCharsets.UTF_8), GuideFile.class);
        VideoGuideData.items.clear();
        VideoGuideData.items.addAll(guide.items);
        VideoGuideData.videoUrls.clear();
        VideoGuideData.videoUrls.addAll(guide.videoUrls);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
