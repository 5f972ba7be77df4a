package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

import app.view.ViewPoster;
import app.view.ViewRegistry;
import app.widget.DragHelper;

/**
 * Advances a settle one animation frame per run and applies settleState once the helper stops
 * moving.
 */
public final class SheetSettleRunnable implements Runnable {
   
   public final BottomSheetBehavior behavior;
   public int settleState;
   public boolean posted;
   public final View view;

   public SheetSettleRunnable(BottomSheetBehavior behavior, View view, int settleState) {
      this.behavior = behavior;
      this.view = view;
      this.settleState = settleState;
   }

   @Override
   public final void run() {
      BottomSheetBehavior behavior = this.behavior;
      DragHelper dragHelper = behavior.H;
      // Reposts itself on the next animation frame while continueSettling reports more motion.
      if(dragHelper != null && dragHelper.continueSettling()) {
         WeakHashMap viewMap = ViewRegistry.viewMap;
         ViewPoster.postOnAnimation(this.view, this);
      } else {
         behavior.A(this.settleState);
      }

      // Cleared on every run, including one that just reposted itself.
      this.posted = false;
   }
}
