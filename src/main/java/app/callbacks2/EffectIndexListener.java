/*
 * Selection listener for a FilterAdapter that logs each new position at error level and stores it
 * as effectIndex in the panel's effectParams.
 */
package app.callbacks2;

import android.util.Log;

import app.creation.FilterAdapter;

public final class EffectIndexListener implements FilterAdapter.OnItemSelectedListener {
   public final EffectFragment panel;

   public EffectIndexListener(EffectFragment panel) {
      this.panel = panel;
   }

   @Override
   public final void onItemSelected(int position) {
      Log.e("EffectFragment", "selectedIndexChanged " + position);
      panel.effectParams.effectIndex = position;
   }
}
