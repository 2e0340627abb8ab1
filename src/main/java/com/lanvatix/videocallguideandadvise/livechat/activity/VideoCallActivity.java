/*
 * Screen that starts a video call by getting ICE server settings and then opening CallingActivity
 * with them. A tap on CallBtn or content1 checks the network, then reuses the cached iceConfig or,
 * if it is still null, fetches it behind a progress dialog. Returning from the call (request code
 * 105) may show an interstitial, paced by the static AdManager.resumeCount that onResume raises.
 */
package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdConfig;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentCallingBinding;
import com.lanvatix.videocallguideandadvise.livechat.model.call.IceConfig;
import com.lanvatix.videocallguideandadvise.livechat.api.ApiClient;
import com.lanvatix.videocallguideandadvise.livechat.utils.AppUtils;
import com.lanvatix.videocallguideandadvise.livechat.utils.IntentKeys;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCallActivity extends BaseActivity implements View.OnClickListener {
    FragmentCallingBinding binding;

    AdConfig adConfig;
    IceConfig iceConfig;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.fragment_calling);
        binding.toolbar.title.setText(getString(R.string.call));
        // Kept for onActivityResult, which reads the interstitial interval from it.
        adConfig=new AdConfig(this);
        AdManager.initialize(this);

        NativeAdHelper nativeAdHelper=new NativeAdHelper();
        nativeAdHelper.loadNativeAd(this,binding.adContainer);
        binding.content1.start();

        binding.CallBtn.setOnClickListener(this);
        binding.content1.setOnClickListener(this);
    }
    private void fetchIceServer(){

        JsonObject body = new JsonObject();
        // The request body is the JSON {"eventName":"IceServer"}.
        body.addProperty("eventName", "IceServer");

        Call<JsonObject> iceConfigCall  = ApiClient.getInstance(VideoCallActivity.this).getIceServer(body);

        showProgress();
        iceConfigCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Only the dialog is hidden; iceConfig stays null, so the next tap requests again.
                hideProgress();
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideProgress();
                // Non-success responses are dropped without a message, leaving iceConfig null.
                if (response.isSuccessful()) {
                    // Caching iceConfig lets later taps in onClick skip the request.
                    iceConfig= AppUtils.fromJson(response.body().toString(), IceConfig.class);
                    startActivityForResult(new Intent(VideoCallActivity.this, CallingActivity.class)
                            .putExtra(IntentKeys.ICE_SERVERS, iceConfig.getIceServers())
                          .putExtra(IntentKeys.IS_VIDEO_CALL, true), 105);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 105) {
            // This runs before the screen's onResume, so the count excludes this return: with
            // interval "3", resumeCount 5 gives 5 % 3 = 2 and no ad, while 6 shows one. The
            // interval text must parse to a nonzero integer, as parseInt throws on other text and
            // a zero divisor throws.
            if (AdManager.resumeCount % Integer.parseInt(adConfig.getInterstitialInterval()) == 0) {
                AdManager.showInterstitial(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.CallBtn:
            case R.id.content1:
                // Offline, the alert shows and the tap does nothing more.
                if (!checkInternet(VideoCallActivity.this, true)) return;
               if(iceConfig != null) startActivityForResult(new Intent(VideoCallActivity.this, CallingActivity.class)
                        .putExtra(IntentKeys.ICE_SERVERS, iceConfig.getIceServers())
                         .putExtra(IntentKeys.IS_VIDEO_CALL, true), 105);
               else
                   fetchIceServer();
                break;
        }
    }

    @Override
     protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resumeCount is static, so every increment lands in one count shared across instances.
        AdManager.resumeCount = AdManager.resumeCount + 1;
    }
}
