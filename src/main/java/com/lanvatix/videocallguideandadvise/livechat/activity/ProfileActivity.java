package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentProfileBinding;

/**
 * The user's profile, opened from the home screen.
 */
public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentProfileBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_profile);
        binding.header.title.setText(getString(R.string.profile));
    }
}
