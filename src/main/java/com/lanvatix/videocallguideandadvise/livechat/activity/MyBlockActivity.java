/*
 * Shows the signed-in user's blocked users as a paged list and lets them unblock entries. Pages of
 * 15 are requested with a BlockList event, where skip is the offset. A pull-to-refresh or first
 * load resets skip to 0 and replaces the adapter, while endless scrolling sets skip to the current
 * item count and appends. The rows are saved into the instance state and reused when the activity
 * is recreated. A session with a negative gender (a guest) instead gets a sign-up prompt that
 * deletes the saved session and restarts at LoginActivity.
 */
package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.App;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.AdManager;
import com.lanvatix.videocallguideandadvise.livechat.ads.srkads.NativeAdHelper;
import com.lanvatix.videocallguideandadvise.livechat.model.block.BlockListResponse;
import com.lanvatix.videocallguideandadvise.livechat.model.session.AppComponent;
import com.lanvatix.videocallguideandadvise.livechat.api.ApiClient;
import com.lanvatix.videocallguideandadvise.livechat.adapter.BlockListAdapter;
import com.lanvatix.videocallguideandadvise.livechat.databinding.FragmentBlockBinding;
import com.lanvatix.videocallguideandadvise.livechat.listener.ActionCallback;
import com.lanvatix.videocallguideandadvise.livechat.utils.AppUtils;
import com.lanvatix.videocallguideandadvise.livechat.utils.EndlessScrollListener;
import com.lanvatix.videocallguideandadvise.livechat.utils.FileUtils;
import com.lanvatix.videocallguideandadvise.livechat.utils.IntentKeys;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * BlockListAdapter reports unblock taps back through ActionCallback.onAction.
 */
public class MyBlockActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,ActionCallback {
    FragmentBlockBinding binding;
    /**
     * Created once and attached to the RecyclerView; it triggers onLoadMore near the end of the
     * list.
     */
    EndlessScrollListener scrollListener;
    /**
     * Offset sent as "skip". It is 0 for a first page, and fetchBlockList checks it to choose
     * between replacing and appending rows.
     */
    int skip;
    String userId;
    /**
     * Guards against overlapping page loads. It is set in onLoadMore and cleared in both fetch
     * callbacks.
     */
    boolean isLoading;

    /**
     * Called only from onLoadMore, after skip has been set to the current item count.
     */
    private void loadNextPage() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("eventName", "BlockList");
        jsonObject.addProperty("id",userId);
        jsonObject.addProperty("skip", skip);
        jsonObject.addProperty("limit", 15);
        fetchBlockList(jsonObject);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_signup) {
            // Clears the in-memory session before removing the file that holds the saved session.
            App.appComponent = null;
            // Delete Serialized Session
            File sessionFile = new File(getFilesDir().getAbsolutePath() + File.separator + "serlization");
            // The file is <files dir>/serlization/AppComponent.ser, named after the session class.
            AppUtils.deleteFile(new File(sessionFile + File.separator + AppComponent.class.getSimpleName() + ".ser"));
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot reach
            // screens that used the old session.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_block);
        binding.toolbar.title.setText(getString(R.string.my_block));
        // The ad banner loads whether the user is a guest or signed in.
        AdManager.initialize(this);

        NativeAdHelper nativeAdHelper= new NativeAdHelper();
        nativeAdHelper.loadNativeBannerAd(this,binding.adContainer);



        // A negative gender marks the guest session that LoginActivity's skip path creates. Such a
        // user sees the sign-up prompt and no list is set up or fetched.
        if (App.getAppComponent(this).getGender() < 0) {
            binding.layoutLogin.setVisibility(View.VISIBLE);
            binding.tvSignup.setOnClickListener(this);
        } else {
            // Storage is prepared only if write permission has already been granted; no permission
            // is requested here.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                FileUtils.prepareStorage(App.getAppContext());
            }
            skip = 0;

            userId = App.getAppComponent(this).getUserId();
            isLoading = false;
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            binding.rvBlockList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            binding.rvBlockList.setLayoutManager(mLayoutManager);
            if (scrollListener == null) {
                scrollListener = new EndlessScrollListener(mLayoutManager) {
                    @Override
                    public synchronized void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                        if (!MyBlockActivity.this.isLoading) {
                            MyBlockActivity.this.isLoading = true;
                            MyBlockActivity.this.skip = view.getAdapter().getItemCount();
                            loadNextPage();
                        }

                    }
                };
            }
            binding.rvBlockList.addOnScrollListener(scrollListener);
            binding.swipeRefresh.setOnRefreshListener(this);
            // A restored list avoids a network call. Without one, showBlockList falls back to a
            // refresh.
            BlockListResponse response = null;
            if (savedInstanceState != null && savedInstanceState.containsKey(IntentKeys.BLOCK_LIST))
                response = (BlockListResponse) savedInstanceState.get(IntentKeys.BLOCK_LIST);
            showBlockList(response);
        }

    }

    @Override
    public void onRefresh() {
        // Resets skip to 0, so the response replaces the whole adapter instead of appending.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("eventName", "BlockList");
        jsonObject.addProperty("id", userId);
        skip = 0;
        jsonObject.addProperty("skip", skip);
        jsonObject.addProperty("limit", 15);
        fetchBlockList(jsonObject);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the current rows are saved, wrapped in a new BlockListResponse. No adapter means
        // nothing is stored, and the next creation fetches again.
        if (binding.rvBlockList.getAdapter() != null) {
            BlockListResponse blockListResponse = new BlockListResponse();
            blockListResponse.setBlockedUsers(((BlockListAdapter) binding.rvBlockList.getAdapter()).getItems());
            outState.putSerializable(IntentKeys.BLOCK_LIST, blockListResponse);
        }
    }

    private void showBlockList(BlockListResponse blockListResponse) {
        // This reassigns the adapter the RecyclerView already holds.
        if (binding.rvBlockList.getAdapter() != null) {
            binding.rvBlockList.setAdapter(binding.rvBlockList.getAdapter());
        } else if (blockListResponse != null) {
            BlockListAdapter adapter = new BlockListAdapter(this, blockListResponse.getBlockedUsers());
            binding.rvBlockList.setAdapter(adapter);
            binding.rvBlockList.setVisibility(View.VISIBLE);
            binding.tvNoData.setVisibility(View.GONE);

        } else {
            // With neither an adapter nor saved data, the first page is fetched, and progress is
            // hidden in fetchBlockList's callbacks.
            showProgress();
            onRefresh();
        }
    }

    /**
     * The progress this callback hides is not shown in this method. On success the row at the
     * given position is removed from the adapter.
     */
    private void unblockUser(JsonObject jsonObject, String userID, int position) {
        Call<JsonObject> call = ApiClient.getInstance(this).postData(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                hideProgress();
                showError(getString(R.string.unblock_failed));
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideProgress();
                if (response.isSuccessful()) {
                    ((BlockListAdapter) binding.rvBlockList.getAdapter()).removeItem(position);
                    showSuccess(App.getAppContext().getResources().getString(R.string.friend_unblock));
                } else
                    showError(getString(R.string.unblock_failed));

            }
        });
    }

    private void fetchBlockList(JsonObject jsonObject) {
        Call<JsonObject> call = ApiClient.getInstance(this).postData(jsonObject);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure, the empty-state text appears only if no list was shown yet. Rows
                // already loaded stay visible.
                hideProgress();
                isLoading = false;
                binding.swipeRefresh.setRefreshing(false);
                if (binding.rvBlockList.getAdapter() == null) {
                    binding.rvBlockList.setVisibility(View.GONE);
                    binding.tvNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.rvBlockList.setVisibility(View.VISIBLE);
                    binding.tvNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                hideProgress();
                isLoading = false;
                // Checks binding, which onCreate assigns, before the callback uses it.
                if (binding == null)
                    return;
                if (binding.swipeRefresh.isRefreshing())
                    binding.swipeRefresh.setRefreshing(false);
                // Example: skip 15 with an empty page changes nothing, and the check below keeps
                // the existing rows visible. Skip 0 with an empty page installs an empty adapter,
                // and the check below then shows the no-data text.
                if (response.isSuccessful()) {
                    BlockListResponse blockListResponse = AppUtils.fromJson(response.body().toString(), BlockListResponse.class);
                    // A first page replaces the list even when empty, so users unblocked elsewhere go.
                    if (blockListResponse.getBlockedUsers().size() > 0 || skip == 0) {
                        if (skip > 0 && binding.rvBlockList.getAdapter() != null) {
                            ((BlockListAdapter) binding.rvBlockList.getAdapter()).addItems(blockListResponse.getBlockedUsers());
                        } else {
                            BlockListAdapter adapter = new BlockListAdapter(MyBlockActivity.this, blockListResponse.getBlockedUsers());
                            binding.rvBlockList.setAdapter(adapter);
                        }
                    }
                } else if (skip == 0) {
                    binding.rvBlockList.setVisibility(View.GONE);
                    binding.tvNoData.setVisibility(View.VISIBLE);
                    return;
                }
                // Whichever branch ran, the list and the no-data text are switched based on the
                // adapter's final item count.
                if (binding.rvBlockList.getAdapter() == null || binding.rvBlockList.getAdapter().getItemCount() == 0) {
                    binding.rvBlockList.setVisibility(View.GONE);
                    binding.tvNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.rvBlockList.setVisibility(View.VISIBLE);
                    binding.tvNoData.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public <T> void onAction(T item, int position, int action) {

        // Action 0 is the only action handled here, and any other action value is ignored.
        if (action==0)
        {
            JsonObject jsonObject= new JsonObject();
            jsonObject.addProperty("eventName", "UnBlock");
            jsonObject.addProperty("id",userId);
            // Items passed in are expected to be AppComponent instances, and their userId is sent
            // as ReqUserId for the server to unblock.
            jsonObject.addProperty("ReqUserId",((AppComponent)item).getUserId());
            unblockUser(jsonObject,userId,position);

        }
    }
}
