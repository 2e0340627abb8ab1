package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout custom_chat_txt, as a data binding build generates it.
 */
public class CustomChatTxtBinding extends ViewDataBinding {
    public CustomChatTxtBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
