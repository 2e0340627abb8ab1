package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout custom_friend_request, as a data binding build generates it.
 */
public class CustomFriendRequestBinding extends ViewDataBinding {
    public CustomFriendRequestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
