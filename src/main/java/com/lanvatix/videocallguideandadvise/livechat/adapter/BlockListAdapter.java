package com.lanvatix.videocallguideandadvise.livechat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.databinding.CustomBlockBinding;
import com.lanvatix.videocallguideandadvise.livechat.listener.ActionCallback;
import com.lanvatix.videocallguideandadvise.livechat.model.session.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the users that the user blocked, each with an unblock (action 0) for the screen's
 * ActionCallback.
 */
public class BlockListAdapter extends RecyclerView.Adapter<BlockListAdapter.RowHolder> {
    private final ActionCallback callback;
    private final List<AppComponent> items;

    public BlockListAdapter(Context context, List<AppComponent> items) {
        this.callback = (ActionCallback) context;
        this.items = new ArrayList<>(items);
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final CustomBlockBinding binding;

        RowHolder(CustomBlockBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.custom_block, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        AppComponent user = items.get(position);
        holder.binding.tvName.setText(user.getName());
        holder.binding.tvUnblock.setOnClickListener(v -> callback.onAction(user, holder.getAdapterPosition(), 0));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<AppComponent> getItems() {
        return items;
    }

    public void addItems(List<AppComponent> users) {
        int start = items.size();
        items.addAll(users);
        notifyItemRangeInserted(start, users.size());
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }
}
