package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the data-binding runtime's DataBinderMapper (not served): maps a layout id and its
 * inflated root to the binding of that layout. getDataBinder goes without the (unused) binding
 * component, as the app's mapper overrides it.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
