/*
 * Base for the app's screens that pins text to a fixed font scale and offers shared feedback
 * helpers. Subclasses call checkInternet before network work, showProgress and hideProgress around
 * a request, and showError or showSuccess for results. One progress dialog per activity is kept in
 * progressDialog for reuse, and messages appear as a coloured snackbar placed at the top of
 * getSnackbarView.
 */
package com.lanvatix.videocallguideandadvise.livechat.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.lanvatix.videocallguideandadvise.R;
import com.lanvatix.videocallguideandadvise.livechat.TsnackBar.TSnackbar;
import com.lanvatix.videocallguideandadvise.livechat.utils.AppUtils;
import com.lanvatix.videocallguideandadvise.livechat.utils.DialogHelper;
import com.lanvatix.videocallguideandadvise.livechat.utils.ProgressHelper;

public abstract class BaseActivity extends AppCompatActivity {
    private Dialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The Configuration is copied so the resources' own object is not altered; 0.95 replaces
        // the user's system font scale rather than multiplying it.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = 0.95f;
        // Done here because an override configuration has to be applied before the activity first
        // reads its resources.
        applyOverrideConfiguration(configuration);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    protected AppCompatActivity getActivity() {
        return BaseActivity.this;
    }

    /**
     * Returns what AppUtils reports; the alert, titled with the app name, appears only when
     * offline and showError is true.
     */
    protected boolean checkInternet(Context context, boolean showError) {
        boolean result = AppUtils.isNetworkAvailable(context);
        if (!result && showError) {
            DialogHelper.getInstance().showAlert(context, getResources().getString(R.string.app_name), getResources().getString(R.string.error_no_internet));
        }
        return result;
    }


    public void showError(String message) {
        showSnackbar(getSnackbarView(), message, ContextCompat.getColor(this, R.color.red));
    }

    public void showSuccess(String message) {
        showSnackbar(getSnackbarView(), message, ContextCompat.getColor(this, R.color.green));
        // Success is shown twice, as a green snackbar and as a short toast.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        try {
            // Created lazily and kept, so repeated calls reuse one dialog; the isShowing check
            // stops a second show from stacking.
            if (progressDialog == null) progressDialog = ProgressHelper.getInstance().createDialog(getActivity());

            if (!progressDialog.isShowing()) progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgress() {
        try {
            // The field is not cleared, so the next showProgress shows the same dialog again; a
            // call before any show does nothing.
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSnackbar(View view, String message, int color) {
        try {
            TSnackbar snackBar = TSnackbar.make(view, message, 0);
            View snackView = snackBar.getView();
            snackView.setBackgroundColor(color);
            // The cast needs the snackbar view to sit in a CoordinatorLayout; any other parent
            // throws here, lands in the catch, and no message shows.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackView.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            snackView.setLayoutParams(params);
            snackBar.setWidth(view.getWidth());
            snackBar.show();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    public View getSnackbarView() {
        // Falls back to the window's root view when the layout has no root_view id, so such
        // screens still get snackbars.
        View view = findViewById(R.id.root_view);
        if (view == null) view = getWindow().getDecorView().getRootView();
        return view;
    }
}
