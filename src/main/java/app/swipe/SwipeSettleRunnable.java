package app.swipe;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Advances a swipe settle one animation frame per run; once the helper stops moving, a dismissing
 * settle tells the behavior's listener.
 */
public final class SwipeSettleRunnable implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;
    public final ViewDragHelper dragHelper;

    public SwipeSettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss, ViewDragHelper dragHelper) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
        this.dragHelper = dragHelper;
    }

    @Override
    public void run() {
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            ViewCompat.postOnAnimation(view, this);
        } else if (dismiss && behavior.getListener() != null) {
            behavior.getListener().onDismiss(view);
        }
    }
}
