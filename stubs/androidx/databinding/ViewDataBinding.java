package androidx.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime,
 * not served): a binding that owns a root view and writes its variables into the views when a
 * rebind is requested. Only the members the app calls.
 */
public abstract class ViewDataBinding implements ViewBinding {
    private final View mRoot;

    protected ViewDataBinding(View root) {
        this.mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    /**
     * Requests a rebind: the bound variables are written into the views (right away here; the
     * runtime waits for the next frame).
     */
    public void requestRebind() {
        executeBindings();
    }

    protected abstract void executeBindings();
}
