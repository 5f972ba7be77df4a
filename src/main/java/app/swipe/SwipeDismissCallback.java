package app.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import androidx.customview.widget.ViewDragHelper;

/**
 * Drag callback that lets the behavior's child be swiped sideways. On release the child either
 * settles back or leaves by one full width. activePointerId is -1 whenever no pointer holds the
 * view.
 */
public final class SwipeDismissCallback extends ViewDragHelper.Callback {
    public int activePointerId = -1;
    public int startLeft;

    /* Đối tượng SwipeDismissBehavior này. */
    public final SwipeDismissBehavior swipeBehavior;
    // The behavior keeps its settings and drag helper package-private, so they are held here with
    // the behavior's defaults.
    public int swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
    public float dragDismissThreshold = 0.5f;
    public float alphaStartSwipeDistance = 0f;
    public float alphaEndSwipeDistance = 0.5f;
    public ViewDragHelper dragHelper;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.swipeBehavior = behavior;
    }

    /**
     * Khi một View được bắt (capture) (bắt đầu chạm), ghi nhận vị trí ban đầu và con trỏ hoạt động.
     */
    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        this.activePointerId = activePointerId;
        // startLeft is the origin for fading, clamping and the dismiss decision until the next
        // capture.
        startLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // Stops the parent from intercepting later move events, so a scrolling container
            // cannot take over a swipe that has already started.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Khi View thay đổi vị trí, cập nhật độ trong suất dựa trên khoảng cách kéo.
     */
    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // Fading runs from startLeft + width*e to startLeft + width*f. Say width is 200, e is 0.1
        // and f is 0.6: the view is opaque up to left 20 and invisible from 120, and left 70 gives
        // alpha 1 - 50/100 = 0.5.
        float startAlphaDistance = (float) startLeft + (changedView.getWidth() * this.alphaStartSwipeDistance);
        float endAlphaDistance = (float) startLeft + (changedView.getWidth() * this.alphaEndSwipeDistance);
        // Only movement past the first bound fades the view, so with e at or above zero a drag
        // left of startLeft stays opaque. If e equals f, these two checks cover every left, and
        // the division below never meets a zero denominator.
        if (left <= startAlphaDistance) {
            changedView.setAlpha(1.0f);
        } else if (left >= endAlphaDistance) {
            changedView.setAlpha(0.0f);
        } else {
            float alpha = Math.min(Math.max(0.0f, 1.0f - ((((float) left) - startAlphaDistance) / (endAlphaDistance - startAlphaDistance))), 1.0f);
            changedView.setAlpha(alpha);
        }
    }

    /**
     * Khi View được thả ra (kết thúc chuyển động), quyết định có nên đóng (dismiss) View hay không.
     */
    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        boolean dismiss;
        int targetLeft;
        // Cleared first so that tryCaptureView accepts any pointer for the next gesture.
        this.activePointerId = -1;
        int childWidth = releasedChild.getWidth();
        // A fling decides by direction alone. c==2 dismisses any fling, and c==0 and c==1 need a
        // fling toward their allowed side, mirrored when the layout direction is 1 (RTL). Any
        // other c never dismisses on a fling.
        if (xvel != 0.0f) {
            boolean isRtl = ViewCompat.getLayoutDirection(releasedChild) == 1;
            int direction = this.swipeDirection;
            if (direction == 2) {
                dismiss = true;
            } else if (direction == 0) {
                if (isRtl) {
                    if (xvel < 0.0f) {
                        dismiss = true;
                    } else {
                        dismiss = false;
                    }
                } else if (xvel > 0.0f) {
                    dismiss = true;
                } else {
                    dismiss = false;
                }
            } else if (direction == 1) {
                if (isRtl) {
                    if (xvel > 0.0f) {
                        dismiss = true;
                    } else {
                        dismiss = false;
                    }
                } else if (xvel < 0.0f) {
                    dismiss = true;
                } else {
                    dismiss = false;
                }
            } else {
                dismiss = false;
            }
        } else {
            // Without a fling, the distance from startLeft must reach width*d, rounded. Width 300
            // and d 0.5 need 150 px either way, so a 149 px drag settles back.
            int distance = releasedChild.getLeft() - this.startLeft;
            dismiss = Math.abs(distance) >= Math.round(((float) releasedChild.getWidth()) * this.dragDismissThreshold);
        }
        if (dismiss) {
            // The dismiss target is one full width beyond startLeft on the side the view is on. A
            // view exactly at startLeft counts as the right side.
            if (releasedChild.getLeft() < this.startLeft) {
                targetLeft = this.startLeft - childWidth;
            } else {
                targetLeft = this.startLeft + childWidth;
            }
        } else {
            targetLeft = this.startLeft;
        }
        // The task is posted only when a.q returns true for the target; otherwise nothing follows
        // the release.
        if (this.dragHelper.settleCapturedViewAt(targetLeft, releasedChild.getTop())) {
            SwipeSettleRunnable task = new SwipeSettleRunnable(this.swipeBehavior, releasedChild, dismiss, this.dragHelper);
            ViewCompat.postOnAnimation(releasedChild, task);
        }
    }

    /**
     * Xác định xem có thể bắt đầu chạm vào View này hay không.
     */
    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // Only one pointer drives the view, so a second finger is refused while the first is
        // captured.
        if ((this.activePointerId == -1 || this.activePointerId == pointerId) && this.swipeBehavior.canSwipeDismissView(child)) {
            return true;
        }
        return false;
    }

    /**
     * Giới hạn vị trí View theo trục ngang khi kéo.
     */
    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        int minLeft;
        int maxLeft;
        boolean isRtl = ViewCompat.getLayoutDirection(child) == 1;
        int direction = this.swipeDirection;
        // c==0 allows movement only toward the end side (right in LTR, left in RTL), and c==1 only
        // toward the start side. Any other value allows one width both ways. These ranges match
        // the fling rules in onViewReleased.
        if (direction == 0) {
            if (isRtl) {
                minLeft = this.startLeft - child.getWidth();
                maxLeft = this.startLeft;
            } else {
                minLeft = this.startLeft;
                maxLeft = minLeft + child.getWidth();
            }
        } else if (direction != 1) {
            minLeft = this.startLeft - child.getWidth();
            maxLeft = this.startLeft + child.getWidth();
        } else if (isRtl) {
            minLeft = this.startLeft;
            maxLeft = minLeft + child.getWidth();
        } else {
            minLeft = this.startLeft - child.getWidth();
            maxLeft = this.startLeft;
        }
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    /**
     * Tính toán giới hạn di chuyển ngang của View.
     */
    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    /**
     * Theo dõi thay đổi trạng thái kéo của View (idle, dragging, settling).
     */
    @Override
    public final void onViewDragStateChanged(int state) {
        this.swipeBehavior.getClass();
    }

    /**
     * Đảm bảo View không thay đổi vị trí theo trục dọc khi kéo ngang.
     */
    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // Returning the current top keeps the view on its row during a horizontal swipe.
        return child.getTop();
    }
}
