/*
 * Steps a bottom sheet's settle animation frame by frame, then applies settleState to the behavior
 * once the animation stops. dragHelper must be set before posting.
 */
package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public final class SheetSettleRunnable implements Runnable {
   
   public final BottomSheetBehavior behavior;
   public int settleState;
   public boolean posted;
   public final View view;
   // The behavior's own drag helper is package-private; the one settling the view is set here.
   public ViewDragHelper dragHelper;

   public SheetSettleRunnable(BottomSheetBehavior behavior, View view, int settleState) {
      this.behavior = behavior;
      this.view = view;
      this.settleState = settleState;
   }

   @Override
   public final void run() {
      BottomSheetBehavior behavior = this.behavior;
      ViewDragHelper dragHelper = this.dragHelper;
      // continueSettling is true while the view is still moving, so the runnable reposts itself
      // for the next frame. A null dragHelper goes straight to setState.
      if(dragHelper != null && dragHelper.continueSettling(true)) {
         ViewCompat.postOnAnimation(this.view, this);
      } else {
         behavior.setState(this.settleState);
      }

      this.posted = false;
   }
}
