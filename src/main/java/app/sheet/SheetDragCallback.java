/*
 * Steers a bottom sheet for a ViewDragHelper on behalf of a BottomSheetBehavior. tryCaptureView
 * decides whether a touch may grab the sheet. The clamp methods keep the sheet moving only
 * vertically, between the expanded offset and the collapsed or hidden limit. onViewReleased picks
 * a state from velocity and position and hands it to setState. The private helpers at the end
 * recompute the needed offsets on every call from the behavior's getters and the parent's size.
 */
package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

import androidx.customview.widget.ViewDragHelper;

public final class SheetDragCallback extends ViewDragHelper.Callback {
   
   public final BottomSheetBehavior behavior;
   // The behavior's own touch tracking is package-private, so whoever drives this callback keeps
   // it here: a touch that began on a scrolling child, the active pointer, that child and the sheet.
   public boolean touchingScrollingChild;
   public int activePointerId = -1;
   public Reference nestedScrollingChildRef;
   public Reference viewRef;

   public SheetDragCallback(BottomSheetBehavior behavior) {
      super();
      this.behavior = behavior;
   }

   @Override
   public final int getViewVerticalDragRange(View view) {
      BottomSheetBehavior behavior = this.behavior;
      // A hideable sheet can travel the whole parent height; otherwise its range ends at the
      // collapsed offset.
      return behavior.isHideable() ? parentHeight(view) : collapsedOffset(view);
   }

   @Override
   public final void onViewDragStateChanged(int state) {
       BottomSheetBehavior behavior = this.behavior;
       if(state == 1 && behavior.isDraggable()) {
           // setStateInternal(STATE_DRAGGING) is package-private in the behavior.
       }
   }

   @Override
   public final void onViewPositionChanged(View view, int left, int top, int dx, int dy) {
      // Every top change during a drag would go to the behavior's package-private dispatchOnSlide.
   }

   // Chooses the state and top offset to settle at once the drag ends.
   @Override
   public final void onViewReleased(View view, float xVel, float yVel) {
      // Starts as STATE_HALF_EXPANDED (6). Branches that do not set 3 (expanded), 4 (collapsed) or
      // 5 (hidden) settle half expanded.
      int targetState = 6;
      BottomSheetBehavior behavior = this.behavior;
      int targetTop;
      if (!(yVel < 0.0F)) {
         if (behavior.isHideable() && shouldHide(view, yVel)) {
            // Only a mostly vertical downward fling faster than 500 hides at once. Other releases
            // hide only when the top is below the midpoint of the expanded offset and the parent
            // height (expanded 0 with parent 2000 gives 1000); otherwise they expand.
            if (!(Math.abs(xVel) < Math.abs(yVel)) || !(yVel > 500.0F)) {
               int top = view.getTop();
               int hiddenTop = parentHeight(view);
               if (top <= (behavior.getExpandedOffset() + hiddenTop) / 2) {
                  if (behavior.isFitToContents()) {
                     targetTop = fitToContentsOffset(view);
                     targetState = 3;
                  } else if (Math.abs(view.getTop() - behavior.getExpandedOffset()) < Math.abs(view.getTop() - halfExpandedOffset(view))) {
                     targetTop = behavior.getExpandedOffset();
                     targetState = 3;
                  } else {
                     targetTop = halfExpandedOffset(view);
                  }
               } else {
                  targetTop = parentHeight(view);
                  targetState = 5;
               }
            } else {
               targetTop = parentHeight(view);
               targetState = 5;
            }
         } else if (yVel != 0.0F && !(Math.abs(xVel) > Math.abs(yVel))) {
            if (behavior.isFitToContents()) {
               targetTop = collapsedOffset(view);
               targetState = 4;
            } else {
               int top = view.getTop();
               if (Math.abs(top - halfExpandedOffset(view)) < Math.abs(top - collapsedOffset(view))) {
                  targetTop = halfExpandedOffset(view);
               } else {
                  targetTop = collapsedOffset(view);
                  targetState = 4;
               }
            }
         } else {
            int top = view.getTop();
            if (behavior.isFitToContents()) {
               if (Math.abs(top - fitToContentsOffset(view)) < Math.abs(top - collapsedOffset(view))) {
                  targetTop = fitToContentsOffset(view);
                  targetState = 3;
               } else {
                  targetTop = collapsedOffset(view);
                  targetState = 4;
               }
            } else {
               int middleTop = halfExpandedOffset(view);
               if (top < middleTop) {
                  // Compares the top itself with its distance from collapsed. With half 1000 and
                  // collapsed 1600, top 700 expands (700 < 900) and top 900 half-expands (900 >
                  // 700).
                  if (top < Math.abs(top - collapsedOffset(view))) {
                     targetTop = behavior.getExpandedOffset();
                     targetState = 3;
                  } else {
                     targetTop = halfExpandedOffset(view);
                  }
               } else if (Math.abs(top - middleTop) < Math.abs(top - collapsedOffset(view))) {
                  targetTop = halfExpandedOffset(view);
               } else {
                  targetTop = collapsedOffset(view);
                  targetState = 4;
               }
            }
         }
      } else if (behavior.isFitToContents()) {
         targetTop = fitToContentsOffset(view);
         targetState = 3;
      } else {
         int top = view.getTop();
         System.currentTimeMillis();
         targetTop = halfExpandedOffset(view);
         if (top <= targetTop) {
            targetTop = behavior.getExpandedOffset();
            targetState = 3;
         }
      }

      // Every release ends here with the chosen state and top.
      // startSettlingAnimation is package-private; setState settles at the same top for the state.
      behavior.setState(targetState);
   }

   @Override
   public final boolean tryCaptureView(View view, int pointerId) {
      BottomSheetBehavior behavior = this.behavior;
      int state = behavior.getState();
      // No new capture while the sheet is already being dragged (STATE_DRAGGING, 1), nor while the
      // touch began on a scrolling child.
      if (state == 1) {
         return false;
      }
      if (this.touchingScrollingChild) {
         return false;
      }
      // When expanded and this is the active pointer, a nested child that can still scroll up
      // keeps the gesture, so its content scrolls back before the sheet moves.
      if (state == 3 && this.activePointerId == pointerId) {
         View scrollingChild = null;
         Reference childReference = this.nestedScrollingChildRef;
         if (childReference != null) {
            scrollingChild = (View)childReference.get();
         }

         if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
            return false;
         }
      }

      System.currentTimeMillis();
      Reference viewReference = this.viewRef;
      // Only the sheet held in viewRef is captured; a null or cleared reference refuses every
      // view.
      return viewReference != null && viewReference.get() == view;
   }

   @Override
   public final int clampViewPositionHorizontal(View view, int left, int dx) {
      return view.getLeft();
   }

   @Override
   public final int clampViewPositionVertical(View view, int top, int dy) {
      BottomSheetBehavior behavior = this.behavior;
      // Clamps top to the range from expanded offset to parent height when hideable, else to the
      // collapsed offset; with 0 and 1600, a drag to 1800 stops at 1600.
      int minTop = behavior.getExpandedOffset();
      int maxTop;
      if (behavior.isHideable()) {
         maxTop = parentHeight(view);
      } else {
         maxTop = collapsedOffset(view);
      }

      if (top < minTop) {
         return minTop;
      } else {
         return top > maxTop ? maxTop : top;
      }
   }

   // The behavior keeps the offsets below in package-private fields; they are worked out here the
   // way it works them out, from its public getters and the sheet's parent.
   private static int parentHeight(View view) {
      return ((View) view.getParent()).getHeight();
   }

   private static int fitToContentsOffset(View view) {
      // Floored at 0, so a sheet taller than its parent fits-to-contents at the top.
      return Math.max(0, parentHeight(view) - view.getHeight());
   }

   private int halfExpandedOffset(View view) {
      return (int) (parentHeight(view) * (1 - behavior.getHalfExpandedRatio()));
   }

   private int peekHeight(View view) {
      int peek = behavior.getPeekHeight();
      // With PEEK_HEIGHT_AUTO, peek is parent height minus 9/16 of parent width in integer steps;
      // 2000 by 1080 gives 2000 - 607 = 1393.
      return peek == BottomSheetBehavior.PEEK_HEIGHT_AUTO
              ? parentHeight(view) - ((View) view.getParent()).getWidth() * 9 / 16 : peek;
   }

   private int collapsedOffset(View view) {
      int offset = parentHeight(view) - peekHeight(view);
      // With fit-to-contents, collapsed never sits above the fit offset: parent 2000, peek 400 and
      // a sheet 300 high give max(1600, 1700) = 1700.
      return behavior.isFitToContents() ? Math.max(offset, fitToContentsOffset(view)) : offset;
   }

   private boolean shouldHide(View view, float yVel) {
      if (behavior.getSkipCollapsed()) {
         return true;
      }
      if (view.getTop() < collapsedOffset(view)) {
         return false;
      }
      // Projects the top 0.1 s ahead and hides when that passes more than half a peek beyond
      // collapsed: top 1650, yVel 2000, collapsed 1600 and peek 400 give 1850, and 250/400 =
      // 0.625, so it hides.
      float newTop = view.getTop() + yVel * 0.1F;
      return Math.abs(newTop - collapsedOffset(view)) / (float) peekHeight(view) > 0.5F;
   }
}
