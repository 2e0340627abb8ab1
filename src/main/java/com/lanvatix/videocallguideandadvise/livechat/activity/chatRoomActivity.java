/*
 * Lists nine chat rooms in a grid, each with a random user count, and opens AdviceActivity for the
 * tapped room after storing its name in VideoGuideData.roomName. On creation it starts ads, shows
 * an interstitial and loads a native ad into MainContainer with img_square as placeholder. Back
 * presses go to AdManager.showExitAd instead of the default handling.
 */
package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.data.VideoGuideData;

import java.util.Random;

public class chatRoomActivity extends AppCompatActivity {

    GridView gridView;

    public class RoomAdapter extends BaseAdapter {
        Context context;
        private LayoutInflater inflater = null;

        public RoomAdapter(Activity mainActivity) {
            context = mainActivity;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            // Fixed at nine rooms; positions 0 to 8 are labelled Chat Room - 1 to 9.
            return 9;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            // A fresh row is inflated on every call, so each redraw also rolls a new user count.
            View rowView = inflater.inflate(R.layout.sample_gridlayout, null);
            TextView roomText = rowView.findViewById(R.id.txtroom);
            TextView usersText = rowView.findViewById(R.id.txtusers);
            // nextInt(949) gives 0 to 948, so the count shown runs from 50 to 998.
            int people = 50 + new Random().nextInt(949);
            roomText.setText("Chat Room - " + (position + 1));
            usersText.setText("" + people);
            rowView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The stored name has no dash, unlike the label: position 3 gives "Chat Room
                    // 4" against "Chat Room - 4".
                    VideoGuideData.roomName = "Chat Room " + (position + 1);
                    chatRoomActivity.this.startActivity(new Intent(chatRoomActivity.this, AdviceActivity.class));
                }
            });
            return rowView;
        }

        public class ViewHolder {
            public ViewHolder() {
            }
        }
    }

    public void onBackPressed() {

        AdManager.showExitAd(this);

    }
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.srk_chat_room);

        AdManager.initialize(this);

        AdManager.showInterstitial(this);

        FrameLayout mFrame = findViewById(R.id.MainContainer);
        ImageView img_square = findViewById(R.id.img_square);

        NativeAdHelper nativeAdHelper = new NativeAdHelper();
        nativeAdHelper.loadNativeAdWithPlaceholder(this, mFrame, img_square);

        gridView = findViewById(R.id.customgrid);
        gridView.setAdapter(new RoomAdapter(this));
    }


    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate; a new adapter on each return redraws the grid
        // with new counts.
        gridView.setAdapter(new RoomAdapter(this));
    }


}
