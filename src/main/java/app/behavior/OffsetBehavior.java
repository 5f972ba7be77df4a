/*
 * Lays out the child through the CoordinatorLayout, then records its laid-out position in a
 * ViewOffsetHelper and reapplies the stored top offset, so a layout pass does not lose it. The
 * helper is created on the first layout. A nonzero pendingOffset is applied once during a layout
 * and then cleared.
 */
package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;


public abstract class OffsetBehavior extends CoordinatorLayout.Behavior {
    public int pendingOffset = 0;
    public ViewOffsetHelper viewOffsetHelper;

    public OffsetBehavior() {

    }

    @Override
    public boolean onLayoutChild(final CoordinatorLayout parent, final View child, final int layoutDirection) {
        this.layoutChild(parent, child, layoutDirection);
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(child);
        }
        final ViewOffsetHelper viewOffsetHelper = this.viewOffsetHelper;
        final View view = viewOffsetHelper.view;
        // The layout position is captured again on every pass, so applyOffsets measures from the
        // new base.
        viewOffsetHelper.layoutTop = view.getTop();
        viewOffsetHelper.layoutLeft = view.getLeft();
        this.viewOffsetHelper.applyOffsets();
        // Zero means nothing is pending, so a pending offset of 0 cannot be requested this way.
        if (this.pendingOffset != 0) {
            final ViewOffsetHelper helper = this.viewOffsetHelper;
            if (helper.offsetTop != this.pendingOffset) {
                helper.offsetTop = this.pendingOffset;
                helper.applyOffsets();
            }
            this.pendingOffset = 0;
        }
        return true;
    }

    public OffsetBehavior(int n) {
        super();
    }

    public void layoutChild(final CoordinatorLayout coordinatorLayout, final View view, final int n) {
        coordinatorLayout.onLayoutChild(view, n);
    }
}
