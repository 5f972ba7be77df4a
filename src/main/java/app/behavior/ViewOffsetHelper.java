/*
 * Moves a view so that its top sits offsetTop pixels from its recorded layout top, and its left
 * edge returns to layoutLeft.
 */
package app.behavior;

import android.view.View;


import java.util.WeakHashMap;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;

    public ViewOffsetHelper(final View mView) {
        this.layoutTop = 0;
        this.layoutLeft = 0;
        this.offsetTop = 0;
        this.view = mView;
    }

    public final void applyOffsets() {
        // Example: layoutTop 50, current top 60, offsetTop 20 gives 20 - 10 = 10, which moves the
        // top to 70.
        final int i = this.offsetTop - (this.view.getTop() - this.layoutTop);
        final View view = this.view;
        view.offsetTopAndBottom(i);
        this.view.offsetLeftAndRight(0 - (this.view.getLeft() - this.layoutLeft));
    }

}
