/*
 * Exposes the fragment_block layout's views: a nested header binding, an ad container, a login
 * layout with a sign-up text, a swipe-refresh layout, a recycler view and a no-data label. All are
 * resolved once in the constructor from the root view.
 */
package com.lanvatix.videocallguideandadvise.livechat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvatix.videocallguideandadvise.R;

/**
 * Binding of layout fragment_block, as a data binding build generates it.
 */
public class FragmentBlockBinding extends ViewDataBinding {
    public final NewHeaderBinding toolbar;
    public final FrameLayout adContainer;
    public final LinearLayout layoutLogin;
    public final TextView tvSignup;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvBlockList;
    public final TextView tvNoData;

    public FragmentBlockBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The toolbar is bound as its own NewHeaderBinding over the view with id toolbar, so its
        // title is reached as toolbar.title. findViewById returns the included header's root, and
        // the nested binding then searches that root for its title.
        toolbar = new NewHeaderBinding(bindingComponent, root.findViewById(R.id.toolbar));
        adContainer = root.findViewById(R.id.adContainer);
        layoutLogin = root.findViewById(R.id.layoutLogin);
        // The field name differs from the id: tvSignup reads R.id.tv_signup.
        tvSignup = root.findViewById(R.id.tv_signup);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        rvBlockList = root.findViewById(R.id.rvBlockList);
        tvNoData = root.findViewById(R.id.tvNoData);
    }
}
