/*
 * Lists the saved calls from CallDatabase and opens ActivitySet_Schedule for the tapped one.
 * onCreate builds the screen and loads the rows once. onResume loads them again each time the
 * screen comes back, so rows deleted in the detail screen drop out of the list. The click listener
 * reads the Calls field, which onResume replaces, so a tapped position indexes the same list that
 * the current adapter shows.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.components.adapter.CallListAdapter;

import java.util.ArrayList;

public class ActivityScheduleCall extends Activity {
    CallDatabase database;
    /**
     * Static, so the last tapped position is held by the class rather than by one screen instance.
     */
    public static int selectedIndex;
    TextView emptyText;
    ListView callList;
    ArrayList<CallEntry> Calls;
    ImageView backButton;
    FrameLayout adContainer;
    ImageView adImage;

    @Override
    public void onBackPressed() {
        // Back goes to AdManager.showExitAd in place of the default finish, while the back arrow
        // at the top still calls finish directly.
        AdManager.showExitAd(ActivityScheduleCall.this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.schedulecall);
        new ActivityHelper(this);
        AdManager.initialize(this);
        adContainer = findViewById(R.id.MainContainer);
        adImage = findViewById(R.id.img_square);
        new NativeAdHelper().loadNativeBannerAdWithPlaceholder(this, adContainer, adImage);
        callList = findViewById(R.id.listView1);
        EditText name = findViewById(R.id.nameEdit);
        EditText number = findViewById(R.id.phoneEdit);
        backButton = findViewById(R.id.back);
        emptyText = findViewById(R.id.txtNoFound);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        database = new CallDatabase(this);
        database.getWritableDatabase();

        Calls = new ArrayList<>();

        for (CallEntry e : database.getAllCalls()) {
            Calls.add(e);
        }
        // An empty table shows the empty text and hides the list, and no adapter is set in that
        // case; onResume sets one either way.
        if (Calls.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            callList.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            callList.setVisibility(View.VISIBLE);
            CallListAdapter callListAdapter = new CallListAdapter(ActivityScheduleCall.this, Calls);
            callList.setAdapter(callListAdapter);
        }

        callList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try{
                    // Keeps the row index, which is also sent as the position extra below.
                    selectedIndex = position;
                    Intent intent = new Intent(ActivityScheduleCall.this, ActivitySet_Schedule.class);
                    // Name and number go under the CallDatabase key names, which the detail screen
                    // reads back with the same keys; the image goes as path and the video as
                    // videoPath.
                    intent.putExtra(CallDatabase.NAME_KEY, Calls.get(position).getName());
                    intent.putExtra(CallDatabase.NUMBER_KEY, Calls.get(position).getNumber());
                    intent.putExtra("path", Calls.get(position).getImage());
                    intent.putExtra("videoPath", Calls.get(position).getVideo());
                    intent.putExtra("position", position);
                    startActivity(intent);
                }catch (Exception e) {
                    Toast.makeText(getApplicationContext(),"Please Select Medium Size Video and Image...",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh list is read from the table on every resume, and a new adapter is set even when
        // it is empty, so the view always reflects the current rows; on first start this runs
        // right after onCreate's load.
        Calls = new ArrayList<>();
        Calls.clear();
        for (CallEntry e : database.getAllCalls()) {
            Calls.add(e);

        }
        emptyText.setVisibility(Calls.size() == 0 ? View.VISIBLE : View.GONE);
        callList.setVisibility(Calls.size() == 0 ? View.GONE : View.VISIBLE);
        CallListAdapter callListAdapter = new CallListAdapter(ActivityScheduleCall.this, Calls);
        callList.setAdapter(callListAdapter);
    }
}
