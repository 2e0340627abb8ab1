package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatix.videocallguideandadvise.R;

/**
 * Shows the terms of use.
 */
public class Termsofservice extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.terms_of_use);
        setContentView(PrivacyPolicy.textPage(this, R.string.terms_of_use_text));
    }
}
