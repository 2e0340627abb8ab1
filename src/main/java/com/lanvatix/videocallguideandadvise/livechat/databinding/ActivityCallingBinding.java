/*
 * Holds typed references to the activity_calling layout's two text views and its end button. Each
 * is looked up once by id under the root view when the binding is built. A field stays null if the
 * root has no view with that id.
 */
package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvatix.videocallguideandadvise.R;

/**
 * Binding of layout activity_calling, as a data binding build generates it.
 */
public class ActivityCallingBinding extends ViewDataBinding {
    public final TextView tvUser;
    public final TextView tvSide;
    public final Button btnEnd;

    public ActivityCallingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        tvUser = root.findViewById(R.id.tvUser);
        tvSide = root.findViewById(R.id.tvSide);
        btnEnd = root.findViewById(R.id.btnEnd);
    }
}
