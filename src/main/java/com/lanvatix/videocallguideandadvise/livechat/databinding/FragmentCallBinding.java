package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_call, as a data binding build generates it.
 */
public class FragmentCallBinding extends ViewDataBinding {
    public FragmentCallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
