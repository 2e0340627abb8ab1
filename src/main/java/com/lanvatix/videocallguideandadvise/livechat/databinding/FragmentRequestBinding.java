/*
 * Binds only the fragment_request layout's header, found by id header and wrapped in a nested
 * NewHeaderBinding. Callers reach the header's title text as header.title.
 */
package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvatix.videocallguideandadvise.R;

/**
 * Binding of layout fragment_request, as a data binding build generates it.
 */
public class FragmentRequestBinding extends ViewDataBinding {
    public final NewHeaderBinding header;

    public FragmentRequestBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        header = new NewHeaderBinding(bindingComponent, root.findViewById(R.id.header));
    }
}
