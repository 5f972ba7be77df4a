/*
 * Radio button that can tint itself from the Material theme. The constructor reads an explicit
 * tint and a flag from styled attributes. When the flag is set and no tint exists at attach time,
 * a tint list built from the theme's activated, surface and on-surface colors is applied.
 * setUseMaterialThemeColors switches between that list and no tint.
 */
package app.ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.selviro.remax.R;

import com.google.android.material.color.MaterialColors;

import app.data.AppHelper;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.MaterialResources;

public final class MaterialThemeRadioButton extends AppCompatRadioButton {
   /**
    * Four state sets, matched in order to the four colors built in getMaterialThemeColorsTintList.
    * ColorStateList uses the first row that matches the view's state.
    */
   public static final int[][] THEME_STATE_LIST = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
   public ColorStateList materialThemeColorsTintList;
   public boolean useMaterialThemeColors;

   public MaterialThemeRadioButton(final Context context, final AttributeSet attrs) {
      super(AppHelper.applyThemeOverlay(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);
      Context themedContext = this.getContext();
      TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, com.google.android.material.R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
      // An explicit tint from the attributes is set here, so the null check in onAttachedToWindow
      // later skips the theme colors.
      if (attributes.hasValue(0)) {
         this.setButtonTintList(MaterialResources.getColorStateList(themedContext, attributes, 0));
      }

      this.useMaterialThemeColors = attributes.getBoolean(1, false);
      attributes.recycle();
   }

   /**
    * Built once and cached, so later theme changes do not alter it. The colors are layered over
    * the surface color at opacities 1.0, 0.54, 0.38 and 0.38.
    */
   private ColorStateList getMaterialThemeColorsTintList() {
      if (this.materialThemeColorsTintList == null) {
         int controlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
         int onSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
         int surface = MaterialColors.getColor(this, R.attr.colorSurface);
         int[] colors = new int[]{MaterialColors.layer(surface, controlActivated, 1.0F), MaterialColors.layer(surface, onSurface, 0.54F), MaterialColors.layer(surface, onSurface, 0.38F), MaterialColors.layer(surface, onSurface, 0.38F)};
         this.materialThemeColorsTintList = new ColorStateList(THEME_STATE_LIST, colors);
      }

      return this.materialThemeColorsTintList;
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (this.useMaterialThemeColors && this.getButtonTintList() == null) {
         this.setUseMaterialThemeColors(true);
      }

   }

   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      if (useMaterialThemeColors) {
         this.setButtonTintList(this.getMaterialThemeColorsTintList());
      } else {
         // Passing false clears any tint, including one set from the attributes.
         this.setButtonTintList((ColorStateList)null);
      }
   }
}
