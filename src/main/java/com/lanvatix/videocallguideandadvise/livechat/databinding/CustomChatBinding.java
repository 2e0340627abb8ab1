package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout custom_chat, as a data binding build generates it.
 */
public class CustomChatBinding extends ViewDataBinding {
    public CustomChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
