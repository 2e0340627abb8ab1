package com.lanvatix.videocallguideandadvise.livechat.powermenu;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * A drop-down menu of entries that reports clicks to its listener and closes with its screen.
 */
public class PowerMenu {
    private final ListView list;
    private final PopupWindow popup;

    public PowerMenu(Context context, LifecycleOwner lifecycleOwner, List<PowerMenuItem> items, PowerMenuListener<PowerMenuItem> listener) {
        list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        list.setOnItemClickListener((parent, view, position, id) -> listener.onItemClicked(position, items.get(position)));
        popup = new PopupWindow(list, (int) (220 * context.getResources().getDisplayMetrics().density), ListView.LayoutParams.WRAP_CONTENT, true);
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) dismiss();
        });
    }

    /** Marks the entry at the position as the selected one. */
    public void setSelectedPosition(int position) {
        list.setItemChecked(position, true);
    }

    /** Shows the menu as a drop-down from the view. */
    public void showAsDropDown(View anchor) {
        popup.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        popup.dismiss();
    }
}
