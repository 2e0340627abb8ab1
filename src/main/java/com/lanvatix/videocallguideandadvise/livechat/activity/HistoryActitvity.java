/*
 * Shows the signed-in user's call history as a horizontal list, fetched from the server and
 * carried across activity recreation in the saved-state bundle. onCreate sets up the layout and
 * ad, then takes one of two paths. A negative user status shows only a login prompt. Otherwise any
 * saved HistoryResponse goes to updateAdapter, which builds the list from it or falls back to
 * onRefresh and loadHistory. The loadHistory callback switches between the list and the empty
 * view. onAction is the ActionCallback given to each HistoryAdapter: code 0 sends a request to an
 * entry's other user and code 1 reports them.
 */
package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.App;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;
import com.lanvatix.videocallguideandadvise.livechat.model.history.HistoryResponse;
import com.lanvatix.videocallguideandadvise.livechat.model.history.UserEntry;
import com.lanvatix.videocallguideandadvise.livechat.model.session.AppComponent;
import com.lanvatix.videocallguideandadvise.livechat.api.ApiClient;
import com.lanvatix.videocallguideandadvise.livechat.adapter.HistoryAdapter;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentHistoryBinding;
import com.lanvatix.videocallguideandadvise.livechat.listener.ActionCallback;
import com.lanvatix.videocallguideandadvise.livechat.utils.AppUtils;
import com.lanvatix.videocallguideandadvise.livechat.utils.IntentKeys;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryActitvity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,ActionCallback {

    FragmentHistoryBinding binding;
    /**
     * Sent as the requester id in every request. It stays null if onCreate returned early at the
     * login prompt.
     */
    String userId;

    @Override
    public void onClick(View v) {

        // Signs out by clearing the in-memory component and deleting its serialized copy, a file
        // named after AppComponent under the "serlization" folder in app storage, before going to
        // login.
        if(v.getId()==R.id.tv_signup)
        {
            App.appComponent = null;
            File filesDir = new File(getFilesDir().getAbsolutePath() + File.separator + "serlization");
            AppUtils.deleteFile(new File(filesDir + File.separator + AppComponent.class.getSimpleName() + ".ser"));
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // Starts login in a fresh task and clears the old one, so Back cannot return to this
            // screen after sign-out.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_history);
        binding.header.title.setText(getString(R.string.history_user));

        AdManager.initialize(this);

        NativeAdHelper nativeAdHelper = new NativeAdHelper();
        nativeAdHelper.loadNativeAd(this, binding.adContainer);

        // A negative status returns before userId, the list and the history request are set up. A
        // NullPointerException here is only printed, and setup then continues.
        try {if(App.getAppComponent(this).getUserStatus()<0){
            binding.loginPrompt.setVisibility(View.VISIBLE);
            binding.signUpButton.setOnClickListener(this);
            return;}} catch (NullPointerException e) {e.printStackTrace();}


        // A missing user id becomes "", so the requests below never add a null id property.
        userId = App.getAppComponent(this).getUserId() == null ? "" : App.getAppComponent(this).getUserId();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.historyList.setLayoutManager(layoutManager);
        HistoryResponse state = null;
        // Restores the HistoryResponse that onSaveInstanceState stored, so a rotation rebuilds the
        // list without a network call.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(IntentKeys.HISTORY_STATE))
                state = (HistoryResponse) savedInstanceState.get(IntentKeys.HISTORY_STATE);
        }
        updateAdapter(state);
    }

    /**
     * Always asks for the first page, skip 0 and limit 100, so a refresh replaces the shown list
     * rather than appending to it.
     */
    @Override
    public void onRefresh() {
        // Call the API as usual.
        JsonObject request = new JsonObject();
        request.addProperty("eventName", "History");
        request.addProperty("id", userId);
        request.addProperty("skip", 0);
        request.addProperty("limit", 100);
        loadHistory(request);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only when an adapter exists. The adapter's current items are wrapped in a new
        // HistoryResponse so onCreate can rebuild the list from them.
        if (binding.historyList.getAdapter() != null) {
            HistoryResponse rsp = new HistoryResponse();
            rsp.setHistory(((HistoryAdapter) binding.historyList.getAdapter()).getItems());
            outState.putSerializable(IntentKeys.HISTORY_STATE,rsp);
        }
    }

    /**
     * Chooses from three cases. An existing adapter is set again, which rebinds the list. Saved
     * history builds a new adapter and shows the list, even when the saved list is empty. With
     * neither, a progress indicator is shown and the first page is fetched.
     */
    private void updateAdapter(@Nullable HistoryResponse history) {
        if (binding.historyList.getAdapter() != null) {
            binding.historyList.setAdapter(binding.historyList.getAdapter());
        } else if (history != null) {
            HistoryAdapter adapter = new HistoryAdapter(this, history.getHistory());
            binding.historyList.setAdapter(adapter);
            binding.historyList.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        } else {
            showProgress();
            onRefresh();
        }
    }

    private void loadHistory(JsonObject object) {
        Call<JsonObject> call = ApiClient.getInstance(this).sendRequest(object);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The empty view appears only when no adapter exists yet, so a failed refresh
                // leaves earlier items on screen.
                hideProgress();
                if(binding.historyList.getAdapter()==null) {
                    binding.historyList.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideProgress();
                if (binding == null) return;
                if (response.isSuccessful()) {
                    // Parses the response body's JSON text into a HistoryResponse.
                    HistoryResponse historyResponse = AppUtils.fromJson(response.body().toString(), HistoryResponse.class);

                    // A non-empty result either updates the existing adapter in place or creates
                    // the first one. An empty result or a non-2xx status hides the list, including
                    // any items already shown.
                    if(historyResponse.getHistory().size()>0) {

                        binding.historyList.setVisibility(View.VISIBLE);
                        binding.emptyView.setVisibility(View.GONE);
                        if (binding.historyList.getAdapter() != null) {
                            HistoryAdapter adapter = (HistoryAdapter) binding.historyList.getAdapter();
                            adapter.updateList(historyResponse.getHistory());
                        } else {
                            HistoryAdapter historyAdapter = new HistoryAdapter(HistoryActitvity.this, historyResponse.getHistory());
                            binding.historyList.setAdapter(historyAdapter);
                        }
                    }
                    else{
                        binding.historyList.setVisibility(View.GONE);
                        binding.emptyView.setVisibility(View.VISIBLE);
                    }

                } else {
                    binding.historyList.setVisibility(View.GONE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }



    @Override
    public <T> void onAction(T item, int position, int actionCode) {
        JsonObject request = null;
        Call<JsonObject> call = null;
        switch (actionCode) {
            case 0:
                request = new JsonObject();
                // Uses the keys "id" and "ReqUserId", while the report below uses "userId" and
                // "OtherUserId".
                request.addProperty("eventName", "RequestSend");
                request.addProperty("id", userId);
                request.addProperty("ReqUserId", ((UserEntry)item).getOtherUserId());
                call = ApiClient.getInstance(this).sendRequest(request);
                showProgress();
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        hideProgress();
                        showError(getString(R.string.request_failed));
                    }

                    // onResponse fires for any HTTP status, so an error code is a failure too.
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        hideProgress();
                        if (response.isSuccessful())
                            showSuccess(getString(R.string.request_send));
                        else
                            showError(getString(R.string.request_failed));
                    }
                });

                break;
            case 1: {
                request = new JsonObject();
                request.addProperty("eventName", "ReportUser");
                request.addProperty("userId", userId);
                request.addProperty("Report", ((UserEntry)item).getReport());
                request.addProperty("OtherUserId", ((UserEntry)item).getOtherUserId());
                call = ApiClient.getInstance(this).sendRequest(request);
                showProgress();
                call.enqueue(new Callback<JsonObject>() {

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        hideProgress();

                        // The same thank-you toast is shown whether the call fails or gets any
                        // response.
                        Toast.makeText(HistoryActitvity.this, "Thank you for Report,we Will Take Action As Soon As Possible.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        hideProgress();
                        Toast.makeText(HistoryActitvity.this, "Thank you for Report,we Will Take Action As Soon As Possible.", Toast.LENGTH_SHORT).show();
                        // Runs on every response, whatever its HTTP status, and shows the
                        // friend_unblock string.
                        showSuccess(App.getAppContext().getResources().getString(R.string.friend_unblock));
                    }

                });
            }
            break;
        }
    }
}
