/*
 * Exposes the fragment_calling layout's header, ad container, call button and a Chronometer, each
 * found by id under the root once at construction. The header is wrapped in a nested
 * NewHeaderBinding, so its title view is reached through toolbar.
 */
package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvatix.videocallguideandadvise.R;

/**
 * Binding of layout fragment_calling, as a data binding build generates it.
 */
public class FragmentCallingBinding extends ViewDataBinding {
    public final NewHeaderBinding toolbar;
    public final FrameLayout adContainer;
    public final Button CallBtn;
    public final Chronometer content1;

    public FragmentCallingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        toolbar = new NewHeaderBinding(bindingComponent, root.findViewById(R.id.toolbar));
        adContainer = root.findViewById(R.id.adContainer);
        CallBtn = root.findViewById(R.id.CallBtn);
        content1 = root.findViewById(R.id.content1);
    }
}
