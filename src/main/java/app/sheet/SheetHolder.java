package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Holds a value and a flag; the empty constructor leaves them null and false.
 */
public final class SheetHolder {
   public Object value;
   public boolean flag;

   public SheetHolder(BottomSheetBehavior behavior, boolean z) {
      this.value = behavior;
      this.flag = z;
   }

   public SheetHolder() {
   }
}
