package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentRequestBinding;

/**
 * The user's friend requests, opened from the home screen.
 */
public class FriendRquestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentRequestBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_request);
        binding.header.title.setText(getString(R.string.friend_requests));
    }
}
