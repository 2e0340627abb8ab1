package com.lanvatix.videocallguideandadvise.livechat.TsnackBar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.databinding.LayoutTsnackbarBinding;

/**
 * A message bar on the layout layout_tsnackbar, shown at the top of the nearest CoordinatorLayout
 * (or of the screen's root) and taken away after a while.
 */
public final class TSnackbar {
    /** The short duration, as a snackbar takes it; other values show it for longer. */
    private static final int LENGTH_SHORT = -1;

    private final ViewGroup parent;
    private final LayoutTsnackbarBinding binding;
    private final int duration;

    private TSnackbar(ViewGroup parent, String text, int duration) {
        this.parent = parent;
        this.duration = duration;
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_tsnackbar, parent, false);
        binding.snackbarText.setText(text);
    }

    /** Makes a snackbar with the text for the screen that holds the view. */
    public static TSnackbar make(View view, String text, int duration) {
        View parent = view;
        while (!(parent instanceof CoordinatorLayout)) {
            ViewParent next = parent.getParent();
            if (!(next instanceof View)) break;
            parent = (View) next;
        }
        return new TSnackbar((ViewGroup) parent, text, duration);
    }

    /** The snackbar's view. */
    public View getView() {
        return binding.getRoot();
    }

    /** Sets the snackbar's width. */
    public void setWidth(int width) {
        getView().getLayoutParams().width = width;
    }

    /** Shows the snackbar. */
    public void show() {
        View view = getView();
        parent.addView(view);
        view.postDelayed(() -> parent.removeView(view), duration == LENGTH_SHORT ? 1500 : 2750);
    }
}
