/*
 * Item-selection listener for a FilterAdapter that stores each selected position as
 * secondSliderPosition in the panel's effectParams, without checking its range.
 */
package app.callbacks2;

import app.creation.FilterAdapter;

public final class SliderPositionListenerD implements FilterAdapter.OnItemSelectedListener {
   public final EffectFragment panel;

   public SliderPositionListenerD(EffectFragment panel) {
      this.panel = panel;
   }

   @Override
   public final void onItemSelected(int position) {
      panel.effectParams.secondSliderPosition = position;
   }
}
