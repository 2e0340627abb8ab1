/*
 * Lists the saved call entries from CallDatabase and starts a call for the tapped one. onCreate
 * shows an interstitial and a native banner through the ad helpers, then fills contacts from
 * db.getAllCalls and shows either the list or the empty-state text. onResume repeats that load
 * with a fresh list and adapter, so entries saved on other screens appear on return; because
 * onResume also follows onCreate, the first load happens twice. A tap stores the position in
 * selectedIndex and opens ActivitySeconds with the entry's name, number, image path, video path
 * and position.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import java.util.Iterator;
import java.util.List;

public class ActivityInstantCall extends Activity {
    /**
     * Public and static, so the last tapped row index stays readable from other classes after this
     * activity is gone.
     */
    public static int selectedIndex;
    CallDatabase db;
    ListView listView;
    ArrayList<CallEntry> contacts;
    ImageView backButton;
    FrameLayout container;
    ImageView squareImage;


    TextView txtNoFound;

    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        // Back is handed to AdManager.showExitAd instead of finishing here.
        AdManager.showExitAd(ActivityInstantCall.this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instantcall);
        new ActivityHelper(ActivityInstantCall.this);

        AdManager.showInterstitial(this);
        AdManager.initialize(this);

        container = findViewById(R.id.MainContainer);
        squareImage = findViewById(R.id.img_square);
        new NativeAdHelper().loadNativeBannerAdWithPlaceholder(ActivityInstantCall.this, container, squareImage);

        listView = findViewById(R.id.listView1);
        final EditText nameEdit = findViewById(R.id.nameEdit);
        final EditText phoneEdit = findViewById(R.id.phoneEdit);
        backButton = findViewById(R.id.back);
        txtNoFound = findViewById(R.id.txtNoFound);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        db = new CallDatabase(ActivityInstantCall.this);
        db.getWritableDatabase();

        contacts = new ArrayList<>();
        List<CallEntry> list = db.getAllCalls();
        Iterator<CallEntry> iterator = list.iterator();

        while (iterator.hasNext()) {
            CallEntry cn = iterator.next();
            String log = " Name: " + cn.getName() + ",Image: " + cn.getImage() + ",Number: " + cn.getNumber() + " ,Video: " + cn.getVideo();
            Log.e("dsdsdsdd", "wwwwwwwwwwwwww" + log);
            Log.d("Result: ", log);
            this.contacts.add(cn);
        }


        // An empty table shows only the empty-state text; the list is hidden rather than given an
        // empty adapter.
        if (contacts.size() == 0) {
            txtNoFound.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            txtNoFound.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            CallListAdapter adapter = new CallListAdapter(ActivityInstantCall.this, contacts);
            listView.setAdapter(adapter);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The click reads the contacts field at tap time, so after onResume swaps in a
                    // new list the position still indexes the list the current adapter shows.
                    selectedIndex = position;
                    Intent intent = new Intent(ActivityInstantCall.this, ActivitySeconds.class);
                    intent.putExtra(CallDatabase.NAME_KEY, contacts.get(position).getName());
                    intent.putExtra(CallDatabase.NUMBER_KEY, contacts.get(position).getNumber());
                    Log.e("sk111", "onItemClick: " + contacts.get(position).getImage());
                    intent.putExtra("path", contacts.get(position).getImage());
                    intent.putExtra("videoPath", contacts.get(position).getVideo());
                    intent.putExtra("position", position);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Please Select Medium Size Video and Image...", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void onResume() {
        super.onResume();
        this.contacts = new ArrayList<>();
        this.contacts.clear();
        Iterator<CallEntry> iterator = this.db.getAllCalls().iterator();

        while(iterator.hasNext()) {
            CallEntry cn = iterator.next();
            this.contacts.add(cn);
        }

        // Visibility is recomputed on each resume, so the list reappears once an entry exists.
        this.txtNoFound.setVisibility(this.contacts.size() == 0 ? View.VISIBLE : View.GONE);
        this.listView.setVisibility(this.contacts.size() == 0 ? View.GONE : View.VISIBLE);
        this.listView.setAdapter(new CallListAdapter(this, this.contacts));
    }
}
