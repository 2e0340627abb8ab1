package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime (not served): the base of a generated binding, holding the
 * root view of its layout.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
