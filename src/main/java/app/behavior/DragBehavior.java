/*
 * Tracks a vertical drag on a CoordinatorLayout child and builds on the offset layout from
 * OffsetBehavior. onInterceptTouchEvent claims a move once it passes the touch slop while a drag
 * is already under way. onTouchEvent follows the active pointer, moves to the other pointer when
 * one lifts, and clears all drag state on up or cancel. Both methods share activePointerId,
 * lastTouchY, isDragging and the VelocityTracker, and both feed the tracker with events they do
 * not otherwise handle.
 */
package app.behavior;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.Objects;

public abstract class DragBehavior extends OffsetBehavior {
    public int activePointerId;
    public int touchSlop;
    public VelocityTracker velocityTracker;
    public boolean isDragging;
    public int lastTouchY;

    public DragBehavior() {
        this.activePointerId = -1;
        this.touchSlop = -1;
    }

    @Override
    public final boolean onInterceptTouchEvent(final CoordinatorLayout parent, final View child, final MotionEvent motionEvent) {
        // touchSlop starts at -1, so the first event reads the density-scaled slop from
        // ViewConfiguration and later events reuse it.
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        Label_0190: {
            // Action 2 is ACTION_MOVE, and it is claimed here only while isDragging is already
            // set.
            if (motionEvent.getActionMasked() == 2 && this.isDragging) {
                // -1 means no pointer is tracked, and the method then returns false.
                if (this.activePointerId == -1) {
                    break Label_0190;
                }
                final int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                // The tracked pointer may be missing from this event; if so, the method returns
                // false.
                if (pointerIndex == -1) {
                    break Label_0190;
                }
                final int y = (int)motionEvent.getY(pointerIndex);
                // Worked example: with lastTouchY 100 and slop 8, y 109 moves 9 pixels, so the
                // event is intercepted and 109 becomes the new reference. y 105 moves only 5 and
                // is not intercepted.
                if (Math.abs(y - this.lastTouchY) > this.touchSlop) {
                    this.lastTouchY = y;
                    return true;
                }
            }
            // Action 0 is ACTION_DOWN. Any other action only feeds the velocity tracker and
            // declines interception.
            if (motionEvent.getActionMasked() != 0) {
                final VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                }
                return false;
            }
            // A new gesture starts with no tracked pointer.
            this.activePointerId = -1;
            motionEvent.getX();
            motionEvent.getY();
            Objects.requireNonNull(child);
            throw null;
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(final CoordinatorLayout parent, final View child, final MotionEvent motionEvent) {
        // The codes checked below are the MotionEvent masked actions: 1 up, 2 move, 3 cancel and 6
        // secondary pointer up.
        final int actionMasked = motionEvent.getActionMasked();
        // Index 1 is the fallback pointer when a secondary pointer lifts.
        int pointerIndex = 1;
        Label_tracking: {
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    // MOVE only acts when the active pointer is still present; otherwise it
                    // returns false.
                    final int moveIndex = motionEvent.findPointerIndex(this.activePointerId);
                    if (moveIndex != -1) {
                        this.lastTouchY = (int)motionEvent.getY(moveIndex);
                        Objects.requireNonNull(child);
                        throw null;
                    }
                    return false;
                }
                if (actionMasked != 3) {
                    if (actionMasked != 6) {
                        break Label_tracking;
                    }
                    // A pointer went up: continue tracking with the other one
                    if (motionEvent.getActionIndex() != 0) {
                        // Whichever of indexes 0 and 1 did not lift becomes active. Example: if
                        // the pointer at index 0 lifts, pointerIndex stays 1.
                        pointerIndex = 0;
                    }
                    this.activePointerId = motionEvent.getPointerId(pointerIndex);
                    // Adding 0.5 before the cast rounds a non-negative y to the nearest pixel, so
                    // 12.6 becomes 13.
                    this.lastTouchY = (int)(motionEvent.getY(pointerIndex) + 0.5F);
                    break Label_tracking;
                }
            } else {
                // On UP the final movement is added first, so the velocity in pixels per second
                // (units of 1000 ms) includes it. Without a tracker, UP falls through to the reset
                // below.
                final VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    this.velocityTracker.getYVelocity(this.activePointerId);
                    Objects.requireNonNull(child);
                    throw null;
                }
            }
            // Up or cancel: stop dragging and release the tracker
            this.isDragging = false;
            this.activePointerId = -1;
            final VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                // The field is cleared after recycle so the addMovement call below skips the
                // released tracker.
                this.velocityTracker = null;
            }
        }
        final VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        // Events count as consumed only while a drag is in progress.
        return this.isDragging;
    }

    /**
     * Sets the same pointer and slop defaults as the no-argument constructor.
     */
    public DragBehavior(final int n2) {
        super(0);
        this.activePointerId = -1;
        this.touchSlop = -1;
    }

}
