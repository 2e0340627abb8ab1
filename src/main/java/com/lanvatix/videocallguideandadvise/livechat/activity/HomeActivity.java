/*
 * Home screen: buttons open the app's other screens, an overflow menu offers rate, share and
 * privacy policy, and Back leads to rating or an exit ad. onCreate sets the layout, ad and
 * AppUtils, then calls initialize. initialize needs an app component for userId and sends the user
 * to login when there is none. While the activity lives, it listens to SocketManager: onResume
 * registers it, and onDestroy removes the listener and disconnects. An incoming "CallPing" event
 * opens CallingActivity as the receiver. A notification type of 0 opens the chat list, both on
 * first launch and through onNewIntent.
 */
package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.lanvatix.videocallguideandadvise.BuildConfig;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.App;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;
import com.lanvatix.videocallguideandadvise.livechat.model.call.IceConfig;
import com.lanvatix.videocallguideandadvise.livechat.databinding.HomeLayoutBinding;
import com.lanvatix.videocallguideandadvise.livechat.socket.HomeListener;
import com.lanvatix.videocallguideandadvise.livechat.socket.SocketManager;
import com.lanvatix.videocallguideandadvise.livechat.utils.AppUtils;
import com.lanvatix.videocallguideandadvise.livechat.utils.Constants;
import com.lanvatix.videocallguideandadvise.livechat.utils.IntentKeys;
import com.lanvatix.videocallguideandadvise.livechat.utils.PowerMenuFactory;
import com.lanvatix.videocallguideandadvise.livechat.powermenu.PowerMenu;
import com.lanvatix.videocallguideandadvise.livechat.powermenu.PowerMenuItem;
import com.lanvatix.videocallguideandadvise.livechat.powermenu.PowerMenuListener;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.ActivityMain2;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.Thankyou;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.advice.MenuActivity;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.data.VideoGuideData;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeListener {

    HomeLayoutBinding binding;
    SharedPreferences preferences;
    /**
     * Filled by initialize from the app component. sendOfflineStatus sends it as the user whose
     * status changes.
     */
    String userId;


    private PowerMenu powerMenu;
    /**
     * Maps menu positions: 0 rates, 1 shares, 2 opens the privacy policy, and any other position
     * shows a toast. Every branch ends by marking the position selected and dismissing the menu.
     */
    private final PowerMenuListener<PowerMenuItem> menuListener = new PowerMenuListener<PowerMenuItem>() {
        @Override
        public void onItemClicked(int position, PowerMenuItem item) {
            if (position == 0) {

                AppUtils.rateApp(HomeActivity.this);

            }
            else if (position==1) {

                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT, "Live Video Call Chat");
                    String shareMessage = "\nRandon Video Call With Girls And Boys around you\n\n";
                    // Appends the store listing address for this build's application id, so the
                    // shared link always matches the installed package.
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID + "\n\n";
                    share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(share, "choose one"));
                } catch (Exception e) {
                }


            }
            else if(position==2){
                try{
                    Intent intent = new Intent(HomeActivity.this,PrivacyPolicy.class);
                    startActivity(intent);
                }catch (Exception e){

                }

            }
            else {
                Toast.makeText(getApplicationContext(), "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
            // We dismiss the menu, item and all.
            powerMenu.setSelectedPosition(position); // Selected item is marked as selected.
            powerMenu.dismiss();
        }
    };



    private void initialize() {
        // The same preferences file holds the "isRated" flag that onBackPressed reads.
        preferences = getSharedPreferences("LiveChatAppPref", Context.MODE_PRIVATE);
        powerMenu = PowerMenuFactory.createPowerMenu(HomeActivity.this, HomeActivity.this,menuListener);
        if (ContextCompat.checkSelfPermission(HomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asks for storage write access at every launch until it is granted, with request code
            // 100.
            ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }

        // finish() does not end this method, so it returns: without a component, only login is
        // started, and the listeners and notification check below do not run with userId null.
        if(App.getAppComponent(this)!=null)
        userId=App.getAppComponent(HomeActivity.this).getUserId();
        else {
            startActivity(new Intent(HomeActivity.this,LoginActivity.class));
            finish();
            return;
        }
        // Listeners are attached only after a component was found, because the branch above
        // returns early otherwise.
        binding.adviseBtn.setOnClickListener(this);
        binding.blockBtn.setOnClickListener(this);
        binding.callBtn.setOnClickListener(this);
        binding.chatBtn.setOnClickListener(this);
        binding.friendReqBtn.setOnClickListener(this);
        binding.historyBtn.setOnClickListener(this);
        binding.myFriendBtn.setOnClickListener(this);
        binding.profileBtn.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // Type 0 opens the chat list for a launch from a notification. onNewIntent repeats
            // this check when the activity already exists.
            if(bundle.containsKey(IntentKeys.NOTIFICATION_TYPE)&&bundle.getInt(IntentKeys.NOTIFICATION_TYPE)==0)
            {
                openActivity(ChatListActivity.class);
            }
        }

    }


    @Override
    public void sendOfflineStatus() {
        try {
            JSONObject object = new JSONObject();
            object.put("userId", userId);
            object.put("status", 0);
            object.put("eventName", "UserStatus");
            SocketManager.getInstance().emit("ChatServer",object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void fackcall(View view) {
        Intent intent = new Intent(HomeActivity.this, ActivityMain2.class);
        startActivity(intent);
    }
    public void girlvideocall(View view) {
        // Opens chatRoomActivity only when guide items are already loaded. With an empty list it
        // shows a relaunch toast instead.
        if(VideoGuideData.items.size()>0){
            Intent intent = new Intent(HomeActivity.this, chatRoomActivity.class);
            startActivity(intent);
        }else {
            Toast.makeText(this, "No Data Found,Please Relaunch Your Application", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs from every onResume, so register and addListener are called again on each resume. The
     * listener is removed only in onDestroy.
     */
    void registerEventBus() {
        SocketManager.getInstance().register(this);
        SocketManager.getInstance().addListener(this);
    }

    void unregisterEventBus() {
        SocketManager.getInstance().removeListener(this);
    }

    @Override
    public void onBackPressed() {

        // The first Back press, when the "isRated" key is absent, opens rating and stores the key,
        // so every later press shows the exit ad with Thankyou instead. Example: first press
        // rates, second press shows the ad. The activity is not finished here.
        if(!preferences.contains("isRated")){
            AppUtils.rateApp(this);
            // This local variable points at the same "LiveChatAppPref" file as the field.
            SharedPreferences preferences = getSharedPreferences("LiveChatAppPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isRated", true);
            editor.apply();
        }
        else {

            AdManager.showExitAd(this, Thankyou.class, "true");
        }
    }

    @Override
    public void onClick(View v) {

        // Each button id opens one screen. Ids not listed are ignored.
        switch (v.getId()) {
            case R.id.chatBtn:
                openActivity(ChatListActivity.class);
                break;
            case R.id.AdviseBtn:
                startActivity(new Intent(HomeActivity.this, MenuActivity.class));
                break;
            case R.id.profileBtn:
                openActivity(ProfileActivity.class);
                break;
            case R.id.historyBtn:
                openActivity(HistoryActitvity.class);
                break;
            case R.id.myfriendBtn:
                openActivity(MyFriendActivity.class);
                break;
            case R.id.friendReqBtn:
                openActivity(FriendRquestActivity.class);
                break;
            case R.id.blockBtn:
                openActivity(MyBlockActivity.class);
                break;
            case R.id.callBtn:
                openActivity(VideoCallActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initialize runs, because initialize attaches click
        // listeners to its buttons.
        binding = DataBindingUtil.setContentView(HomeActivity.this, R.layout.home_layout);

        AdManager.initialize(this);

        NativeAdHelper nativeAdHelper = new NativeAdHelper();
        nativeAdHelper.loadNativeAd(this, binding.adContainer);

        AppUtils.initialize(this);
        initialize();
    }

    @Override
    protected void onDestroy() {
        // Stops socket callbacks to this activity and closes the connection once the home screen
        // is destroyed.
        super.onDestroy();
        unregisterEventBus();
        SocketManager.getInstance().disconnect(this);
    }

    public void onHamburger(View view) {
        // Toggles the menu: a second tap closes it, otherwise it opens anchored below the tapped
        // view.
        if(powerMenu.isShowing()){
            powerMenu.dismiss();
        }else {
            powerMenu.showAsDropDown(view);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            if(bundle.containsKey(IntentKeys.NOTIFICATION_TYPE)&&bundle.getInt(IntentKeys.NOTIFICATION_TYPE)==0)
            {
                openActivity(ChatListActivity.class);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerEventBus();

    }

    private void openActivity(Class c) {
        startActivity(new Intent(HomeActivity.this, c));
    }

    @Override
    public void onServerEvent(JSONObject response) {
        try {
            String event = response.getString("eventName");

            if(event.equals("CallPing")){
                Intent callingIntent = new Intent(HomeActivity.this,CallingActivity.class);
                // The new-task flag allows a start from this callback, and the single-top flag
                // reuses CallingActivity if it is already on top instead of stacking a second one.
                callingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Passes the whole event as JSON text for CallingActivity to read.
                callingIntent.putExtra(IntentKeys.CALL_DATA,response.toString());
                // "ice_server" must be a string field holding JSON. It is parsed into IceConfig
                // and passed as its own extra.
                IceConfig iceConfig = AppUtils.fromJson(response.getString("ice_server"), IceConfig.class);
                callingIntent.putExtra(IntentKeys.ICE_CONFIG,iceConfig);
                // Marks this device as the receiver by the enum's ordinal, so the order of the
                // CallInfo constants must stay stable.
                callingIntent.putExtra(IntentKeys.CALL_TYPE, Constants.CallInfo.Receiver.ordinal());
                startActivity(callingIntent);

            }else if(event.equals("Chatting")){

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
