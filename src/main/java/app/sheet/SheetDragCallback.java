package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

import app.drag.DragCallback;

public final class SheetDragCallback extends DragCallback {
   
   public final BottomSheetBehavior behavior;

   public SheetDragCallback(BottomSheetBehavior behavior) {
      super();
      this.behavior = behavior;
   }

   @Override
   public final int getVerticalDragRange() {
      BottomSheetBehavior behavior = this.behavior;
      // Range is N when D is set, else B; clampVertical uses the same upper bound, so the two must
      // change together.
      return behavior.D ? behavior.N : behavior.B;
   }

   @Override
   public final void onDragStateChanged(int state) {
       BottomSheetBehavior behavior = this.behavior;
       if(state == 1 && behavior.F) {
           behavior.A(1);
       }
   }

   @Override
   public final void onViewPositionChanged(View view, int left, int top) {
      // Every top change during a drag is passed to the behavior.
      behavior.u(top);
   }

   // Chooses the state and top offset to settle at once the drag ends.
   @Override
   public final void onViewReleased(View view, float xVel, float yVel) {
      // State stays 6 on every branch that settles at z.
      int targetState = 6;
      BottomSheetBehavior behavior = this.behavior;
      int targetTop;
      // Zero or positive vertical velocity (no fling or downward); negative velocity (upward) is
      // handled in the last two branches.
      if (!(yVel < 0.0F)) {
         if (behavior.D && behavior.D(view, yVel)) {
            // A mostly vertical fling faster than 500 goes straight to N in state 5; slower or
            // slanted releases decide by position.
            if (!(Math.abs(xVel) < Math.abs(yVel)) || !(yVel > 500.0F)) {
               int top = view.getTop();
               int hiddenTop = behavior.N;
               // The cut is the midpoint of x() and N, e.g. x()=0 and N=1000 give 500; above it
               // the sheet stays open.
               if (top <= (behavior.x() + hiddenTop) / 2) {
                  if (behavior.b) {
                     targetTop = behavior.y;
                     targetState = 3;
                  } else if (Math.abs(view.getTop() - behavior.x()) < Math.abs(view.getTop() - behavior.z)) {
                     targetTop = behavior.x();
                     targetState = 3;
                  } else {
                     targetTop = behavior.z;
                  }
               } else {
                  targetTop = behavior.N;
                  targetState = 5;
               }
            } else {
               targetTop = behavior.N;
               targetState = 5;
            }
         } else if (yVel != 0.0F && !(Math.abs(xVel) > Math.abs(yVel))) {
            if (behavior.b) {
               targetTop = behavior.B;
               targetState = 4;
            } else {
               int top = view.getTop();
               if (Math.abs(top - behavior.z) < Math.abs(top - behavior.B)) {
                  targetTop = behavior.z;
               } else {
                  targetTop = behavior.B;
                  targetState = 4;
               }
            }
         } else {
            int top = view.getTop();
            if (behavior.b) {
               if (Math.abs(top - behavior.y) < Math.abs(top - behavior.B)) {
                  targetTop = behavior.y;
                  targetState = 3;
               } else {
                  targetTop = behavior.B;
                  targetState = 4;
               }
            } else {
               int middleTop = behavior.z;
               // Above z, top itself is compared with its distance to B: top=100 and B=800 give
               // 100 < 700, so it settles at x().
               if (top < middleTop) {
                  if (top < Math.abs(top - behavior.B)) {
                     targetTop = behavior.x();
                     targetState = 3;
                  } else {
                     targetTop = behavior.z;
                  }
               } else if (Math.abs(top - middleTop) < Math.abs(top - behavior.B)) {
                  targetTop = behavior.z;
               } else {
                  targetTop = behavior.B;
                  targetState = 4;
               }
            }
         }
      } else if (behavior.b) {
         targetTop = behavior.y;
         targetState = 3;
      } else {
         // Upward release without b: at or above z it opens fully at x() in state 3, otherwise it
         // stops at z in state 6.
         int top = view.getTop();
         System.currentTimeMillis();
         targetTop = behavior.z;
         if (top <= targetTop) {
            targetTop = behavior.x();
            targetState = 3;
         }
      }

      // Every release ends here with the chosen state and top.
      behavior.E(view, targetState, targetTop, true);
   }

   @Override
   public final boolean tryCaptureView(View view, int pointerId) {
      BottomSheetBehavior behavior = this.behavior;
      int state = behavior.G;
      // No new capture while state is 1, and none at all while U is set.
      if (state == 1) {
         return false;
      }
      if (behavior.U) {
         return false;
      }
      // In state 3 the sheet yields to the active pointer while the tracked child can still scroll
      // up, so nested content scrolls first.
      if (state == 3 && behavior.S == pointerId) {
         View scrollingChild = null;
         Reference childReference = behavior.P;
         // A null or cleared P means there is no child to defer to.
         if (childReference != null) {
            scrollingChild = (View)childReference.get();
         }

         if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
            return false;
         }
      }

      System.currentTimeMillis();
      Reference viewReference = behavior.O;
      // Only the view held by O is captured; a null or cleared reference refuses every view.
      return viewReference != null && viewReference.get() == view;
   }

   @Override
   public final int clampHorizontal(View view, int left) {
      // Horizontal movement is pinned to the current left edge.
      return view.getLeft();
   }

   @Override
   public final int clampVertical(View view, int top) {
      BottomSheetBehavior behavior = this.behavior;
      int minTop = behavior.x();
      int maxTop;
      if (behavior.D) {
         maxTop = behavior.N;
      } else {
         maxTop = behavior.B;
      }

      // Keeps top within x() and N or B, e.g. bounds 100..900 turn 50 into 100 and 950 into 900.
      if (top < minTop) {
         return minTop;
      } else {
         return top > maxTop ? maxTop : top;
      }
   }
}
