package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatix.videocallguideandadvise.R;

/**
 * Shows the privacy policy.
 */
public class PrivacyPolicy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.privacy_policy);
        setContentView(textPage(this, R.string.privacy_policy_text));
    }

    /** A scrolling page of the given text. */
    static ScrollView textPage(AppCompatActivity activity, int text) {
        TextView view = new TextView(activity);
        view.setText(text);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        ScrollView page = new ScrollView(activity);
        page.addView(view);
        return page;
    }
}
