package com.lanvatix.videocallguideandadvise.livechat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.databinding.CustomHistoryBinding;
import com.lanvatix.videocallguideandadvise.livechat.listener.ActionCallback;
import com.lanvatix.videocallguideandadvise.livechat.model.history.UserEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the user's history: the other user, with a friend request (action 0) and a report
 * (action 1) for the screen's ActionCallback.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.RowHolder> {
    private final ActionCallback callback;
    private final List<UserEntry> items;

    public HistoryAdapter(Context context, List<UserEntry> items) {
        this.callback = (ActionCallback) context;
        this.items = new ArrayList<>(items);
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final CustomHistoryBinding binding;

        RowHolder(CustomHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.custom_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        UserEntry entry = items.get(position);
        holder.binding.tvName.setText(entry.getName());
        holder.binding.tvRequest.setOnClickListener(v -> callback.onAction(entry, holder.getAdapterPosition(), 0));
        holder.binding.tvReport.setOnClickListener(v -> callback.onAction(entry, holder.getAdapterPosition(), 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<UserEntry> getItems() {
        return items;
    }

    public void updateList(List<UserEntry> entries) {
        items.clear();
        items.addAll(entries);
        notifyDataSetChanged();
    }
}
