/*
 * Feeds an AdapterView from a list of CallEntry objects. The count, item and id come straight from
 * the list, and getView fills a reused or newly inflated row with the entry's name, number and
 * image.
 */
package com.lanvatix.videocallguideandadvise.livechat.videoguide.components.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.videoguide.CallEntry;

import java.util.ArrayList;

/**
 * Rows of saved contacts: each shows the contact's image, name and number.
 */
public class CallListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The caller's list is kept by reference, so the owner's changes appear only after
     * notifyDataSetChanged.
     */
    private final ArrayList<CallEntry> calls;

    public CallListAdapter(Context context, ArrayList<CallEntry> calls) {
        this.context = context;
        this.calls = calls;
    }

    @Override
    public int getCount() {
        return calls.size();
    }

    @Override
    public Object getItem(int position) {
        return calls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list supplies one. Inflating with attachToRoot false applies
        // the parent's layout params without adding the row to the parent.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.call_list_item, parent, false);
        CallEntry call = calls.get(position);
        ((TextView) row.findViewById(R.id.name)).setText(call.getName());
        ((TextView) row.findViewById(R.id.number)).setText(call.getNumber());
        // The image is a content address string saved when the contact was added. Glide loads it
        // asynchronously and, because it is bound to the view, replaces any load still pending
        // from the row's earlier position.
        Glide.with(context).load(call.getImage()).into((ImageView) row.findViewById(R.id.image));
        return row;
    }
}
