/*
 * Holds typed references to the activity_login layout's two check boxes, its radio group and its
 * three text views. Each is found once by id under the root view when the binding is constructed.
 */
package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvatix.videocallguideandadvise.R;

/**
 * Binding of layout activity_login, as a data binding build generates it.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    public final CheckBox cbTerms;
    public final CheckBox cbPolicy;
    public final RadioGroup rgGender;
    public final TextView tvFbLogin;
    public final TextView tvGmailLogin;
    public final TextView tvSkip;

    /**
     * The root must be the inflated activity_login hierarchy. findViewById searches the root and
     * all its descendants, so an id missing from the layout leaves its field null rather than
     * throwing.
     */
    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        cbTerms = root.findViewById(R.id.cbTerms);
        cbPolicy = root.findViewById(R.id.cbPolicy);
        rgGender = root.findViewById(R.id.rgGender);
        tvFbLogin = root.findViewById(R.id.tvFbLogin);
        tvGmailLogin = root.findViewById(R.id.tvGmailLogin);
        tvSkip = root.findViewById(R.id.tvSkip);
    }
}
