package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentFriendBinding;

/**
 * The user's friends, opened from the home screen.
 */
public class MyFriendActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentFriendBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_friend);
        binding.header.title.setText(getString(R.string.my_friends));
    }
}
