package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.data.VideoGuideData;

/**
 * A chat room's advice list: the room's name and the guide's entries; an entry opens the guide's
 * video call.
 */
public class AdviceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ((TextView) findViewById(R.id.roomTitle)).setText(VideoGuideData.roomName);
        ListView list = findViewById(R.id.adviceList);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, VideoGuideData.items));
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, girlVideoCallActivity.class)));
    }
}
