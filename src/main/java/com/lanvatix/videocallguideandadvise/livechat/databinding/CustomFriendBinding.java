package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout custom_friend, as a data binding build generates it.
 */
public class CustomFriendBinding extends ViewDataBinding {
    public CustomFriendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
