/*
 * Gives the custom_history layout typed access to three text views: tvName, tvRequest and
 * tvReport. Each is looked up by id under the root once, when the binding is constructed, and a
 * missing id leaves its field null.
 */
package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvatix.videocallguideandadvise.R;

/**
 * Binding of layout custom_history, as a data binding build generates it.
 */
public class CustomHistoryBinding extends ViewDataBinding {
    public final TextView tvName;
    public final TextView tvRequest;
    public final TextView tvReport;

    public CustomHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvName = root.findViewById(R.id.tvName);
        tvRequest = root.findViewById(R.id.tvRequest);
        tvReport = root.findViewById(R.id.tvReport);
    }
}
