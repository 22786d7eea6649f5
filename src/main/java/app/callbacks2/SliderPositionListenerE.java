/*
 * Item-selection listener for a FilterAdapter that copies each selected position into the panel's
 * effectParams as thirdSliderPosition, without any range check.
 */
package app.callbacks2;

import app.creation.FilterAdapter;

public final class SliderPositionListenerE implements FilterAdapter.OnItemSelectedListener {
   public final EffectFragment panel;

   public SliderPositionListenerE(EffectFragment panel) {
      this.panel = panel;
   }

   @Override
   public final void onItemSelected(int position) {
      panel.effectParams.thirdSliderPosition = position;
   }
}
