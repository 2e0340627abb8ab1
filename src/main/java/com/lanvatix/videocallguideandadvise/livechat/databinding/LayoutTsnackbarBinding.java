/*
 * Gives the layout_tsnackbar layout typed access to its single text view, snackbarText. The view
 * is found by id under the root when the binding is built, and the field is null if the layout
 * lacks that id.
 */
package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvatix.videocallguideandadvise.R;

/**
 * Binding of layout layout_tsnackbar, as a data binding build generates it.
 */
public class LayoutTsnackbarBinding extends ViewDataBinding {
    public final TextView snackbarText;

    public LayoutTsnackbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        snackbarText = root.findViewById(R.id.snackbarText);
    }
}
