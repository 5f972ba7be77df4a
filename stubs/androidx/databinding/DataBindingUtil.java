package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding runtime's DataBindingUtil (not served), as far as the app calls it:
 * inflating a data-bound layout through the merged mapper that turns it into its binding.
 */
public class DataBindingUtil {
    private static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    /**
     * Inflates a data-bound layout, attached to parent only when asked, and returns the binding the
     * app's mapper makes for it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return (T) sMapper.getDataBinder(view, layoutId);
    }
}
