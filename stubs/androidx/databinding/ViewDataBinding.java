package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime,
 * not served): a binding that owns a root view and writes its variables into the views when a
 * rebind is requested. Only the members the app calls, under the names its callers use: k is the
 * root view, f0() requests a rebind, d0(...) inflates a data-bound layout.
 */
public abstract class ViewDataBinding implements ViewBinding {
    public final View k;

    protected ViewDataBinding(View root) {
        this.k = root;
    }

    @Override
    public View getRoot() {
        return k;
    }

    /**
     * Inflates a data-bound layout (not attached to parent) and returns the binding the app's
     * mapper makes for it.
     */
    public static ViewDataBinding d0(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        View view = inflater.inflate(layoutId, parent, false);
        return c_2.a.b(view, layoutId);
    }

    /**
     * Requests a rebind: the bound variables are written into the views (right away here; the
     * runtime waits for the next frame).
     */
    public void f0() {
        executeBindings();
    }

    protected abstract void executeBindings();
}
