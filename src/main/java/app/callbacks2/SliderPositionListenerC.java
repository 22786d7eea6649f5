/*
 * Item-selection listener for a FilterAdapter that writes each selected position into the panel's
 * effectParams as firstSliderPosition, without validating or clamping it.
 */
package app.callbacks2;

import app.creation.FilterAdapter;

public final class SliderPositionListenerC implements FilterAdapter.OnItemSelectedListener {
   public final EffectFragment panel;

   public SliderPositionListenerC(EffectFragment panel) {
      this.panel = panel;
   }

   @Override
   public final void onItemSelected(int position) {
      panel.effectParams.firstSliderPosition = position;
   }
}
