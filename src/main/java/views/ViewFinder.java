package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The device and EQ screens' view lookup: the view-binding library's search below a layout's root.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
