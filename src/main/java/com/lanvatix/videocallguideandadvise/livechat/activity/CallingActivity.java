package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.databinding.ActivityCallingBinding;
import com.lanvatix.videocallguideandadvise.livechat.utils.Constants;
import com.lanvatix.videocallguideandadvise.livechat.utils.IntentKeys;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The calling screen, opened by the caller with the ICE servers or by a CallPing for the receiver.
 * The call's media is the device's work; the screen shows who is called and from which side, and
 * its end control ends the call.
 */
public class CallingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCallingBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_calling);
        boolean receiver = getIntent().getIntExtra(IntentKeys.CALL_TYPE, Constants.CallInfo.Caller.ordinal()) == Constants.CallInfo.Receiver.ordinal();
        binding.tvSide.setText(receiver ? R.string.incoming_call : R.string.calling);
        binding.tvUser.setText(receiver ? caller() : getString(R.string.random_user));
        binding.btnEnd.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }

    /** The caller named in the CallPing. */
    private String caller() {
        try {
            JSONObject call = new JSONObject(getIntent().getStringExtra(IntentKeys.CALL_DATA));
            return call.optString("Name", call.getString("userId"));
        } catch (JSONException e) {
            return "";
        }
    }
}
