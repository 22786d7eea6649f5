package colorpicker;

import aa.bl;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import com.ad.pic.collage.maker.photo.editor.app.R;

import fa.gb_2;
import fa.hb_2;

import ja.d1;
import ja.f1_2;

import app.listeners.ResultCallback;

import java.util.List;
import java.util.WeakHashMap;

import mb.d_2;
import mb.f_2;
import mb.h_2;

import n0.i0_2;
import n0.m1_2;

public final class ColorPickerUtils implements d1, ResultCallback {
  public static final ColorPickerUtils INSTANCE = new ColorPickerUtils();
  
  public static final int[] pickerAttrs = { R.attr.alphaSlider, R.attr.alphaSliderView, R.attr.border, R.attr.density,
      R.attr.initialColor, R.attr.lightnessSlider, R.attr.lightnessSliderView, R.attr.pickerButtonCancel,
      R.attr.pickerButtonOk, R.attr.pickerColorEdit, R.attr.pickerColorEditTextColor, R.attr.pickerTitle,
      R.attr.wheelType };
  
  public static final int[] verticalAttrs = { R.attr.inVerticalOrientation };
  
  public static bl createStrategy(int type) {
    // Type 1 gives d_2; type 0 and every other value give h_2.
    return type != 0 ? ((type != 1) ? new h_2() : new d_2()) : new h_2();
  }
  
  public static void refreshBackgroundOffset(View view) {
    Drawable drawable = view.getBackground();
    if (drawable instanceof f_2)
      updateParentOffset(view, (f_2)drawable); 
  }
  
  /**
   * Sums what each ancestor View reports, and only when the overlay exists and its flag a is set.
   */
  public static void updateParentOffset(View view, f_2 drawable) {
    ab.a_2 overlay = drawable.u.b;
    if (overlay != null && overlay.a) {
      float f = 0.0F;
      // The walk stops at the first parent that is not a View, such as the view hierarchy root.
      for (ViewParent viewParent = view.getParent(); viewParent instanceof View; viewParent = viewParent.getParent()) {
        View parentView = (View)viewParent;
        WeakHashMap<View, m1_2> viewMap = i0_2.a;
        f += i0_2.i_2.i(parentView);
      } 
      f_2.b_2 state = drawable.u;
      // n() is called only when the summed value changed, so an unchanged offset causes no extra
      // work.
      if (state.m != f) {
        state.m = f;
        drawable.n();
      } 
    } 
  }
  
  @Override
  public Object zza_2() {
    // Reading the field makes sure its class is initialized.
    List initialized = f1_2.a;
    return ((hb_2) gb_2.v.u.zza()).zza();
  }
  
  @Override
  public void onResult(Boolean value) {}
  
  @Override
  public void reset() {}
}
