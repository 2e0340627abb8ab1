/*
 * Binds the new_header layout's title text view. Several fragment bindings wrap their header view
 * in this class, so each of them reaches its title through this field.
 */
package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvatix.videocallguideandadvise.R;

/**
 * Binding of layout new_header, as a data binding build generates it.
 */
public class NewHeaderBinding extends ViewDataBinding {
    public final TextView title;

    public NewHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        title = root.findViewById(R.id.title);
    }
}
