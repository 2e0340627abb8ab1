package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentChatBinding;

/**
 * The user's chats, opened from the home screen.
 */
public class ChatListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentChatBinding binding = DataBindingUtil.setContentView(this, R.layout.fragment_chat);
        binding.header.title.setText(getString(R.string.chats));
    }
}
