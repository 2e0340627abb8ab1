/*
 * Exposes the home_layout layout's eight buttons and its ad container. Each is found by id under
 * the root view once, when the binding is constructed, and stays null if the layout lacks that id.
 */
package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvatix.videocallguideandadvise.R;

/**
 * Binding of layout home_layout, as a data binding build generates it.
 */
public class HomeLayoutBinding extends ViewDataBinding {
    public final Button chatBtn;
    public final Button adviseBtn;
    public final Button profileBtn;
    public final Button historyBtn;
    public final Button myFriendBtn;
    public final Button friendReqBtn;
    public final Button blockBtn;
    public final Button callBtn;
    public final FrameLayout adContainer;

    public HomeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        chatBtn = root.findViewById(R.id.chatBtn);
        // Two field names differ from their ids in case: adviseBtn reads R.id.AdviseBtn and
        // myFriendBtn reads R.id.myfriendBtn. A renamed id in the layout must be matched on these
        // lines.
        adviseBtn = root.findViewById(R.id.AdviseBtn);
        profileBtn = root.findViewById(R.id.profileBtn);
        historyBtn = root.findViewById(R.id.historyBtn);
        myFriendBtn = root.findViewById(R.id.myfriendBtn);
        friendReqBtn = root.findViewById(R.id.friendReqBtn);
        blockBtn = root.findViewById(R.id.blockBtn);
        callBtn = root.findViewById(R.id.callBtn);
        adContainer = root.findViewById(R.id.adContainer);
    }
}
