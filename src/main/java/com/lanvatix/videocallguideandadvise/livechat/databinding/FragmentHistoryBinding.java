/*
 * Exposes the fragment_history layout's views: a nested header binding, an ad container, a login
 * prompt with a sign-up text view, a recycler view for the history and an empty-state text. All
 * are resolved by id once in the constructor.
 */
package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvatix.videocallguideandadvise.R;

/**
 * Binding of layout fragment_history, as a data binding build generates it.
 */
public class FragmentHistoryBinding extends ViewDataBinding {
    public final NewHeaderBinding header;
    public final FrameLayout adContainer;
    public final LinearLayout loginPrompt;
    public final TextView signUpButton;
    public final RecyclerView historyList;
    public final TextView emptyView;

    public FragmentHistoryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        header = new NewHeaderBinding(bindingComponent, root.findViewById(R.id.header));
        adContainer = root.findViewById(R.id.adContainer);
        loginPrompt = root.findViewById(R.id.loginPrompt);
        // The field name does not follow the id here. signUpButton is a TextView read from
        // R.id.tv_signup, the same id that FragmentBlockBinding binds as tvSignup.
        signUpButton = root.findViewById(R.id.tv_signup);
        historyList = root.findViewById(R.id.historyList);
        emptyView = root.findViewById(R.id.emptyView);
    }
}
