package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout chat_screen, as a data binding build generates it.
 */
public class ChatScreenBinding extends ViewDataBinding {
    public ChatScreenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
