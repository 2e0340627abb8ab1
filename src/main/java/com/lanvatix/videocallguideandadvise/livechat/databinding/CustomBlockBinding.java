/*
 * Gives the custom_block layout typed access to its name label and its tvUnblock text view. Both
 * are found by id under the root view once, at construction.
 */
package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvatix.videocallguideandadvise.R;

/**
 * Binding of layout custom_block, as a data binding build generates it.
 */
public class CustomBlockBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TextView tvUnblock;

    public CustomBlockBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvName = root.findViewById(R.id.tvName);
        tvUnblock = root.findViewById(R.id.tvUnblock);
    }
}
