package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_eq kept by EqActivity: back arrow (iv_arrow), custom and preset tabs (tv_custom,
 * tv_preset) and the line under the title (view_line).
 */
public final class EqBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    public final ImageView arrow;
    public final TextView customTab;
    public final TextView presetTab;
    public final View line;

    public EqBinding(@NonNull ConstraintLayout rootView, ImageView arrow, TextView customTab,
            TextView presetTab, View line) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.customTab = customTab;
        this.presetTab = presetTab;
        this.line = line;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
