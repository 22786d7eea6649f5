/*
 * Passes every FilterAdapter selection change through to the panel's saveSelectionsToParams; the
 * listener itself keeps nothing but the panel reference.
 */
package app.callbacks2;

import app.creation.FilterAdapter;

public final class EffectRefreshListenerC implements FilterAdapter.OnSelectionChangedListener {
   public final EffectFragment panel;

   public EffectRefreshListenerC(EffectFragment panel) {
      this.panel = panel;
   }

   @Override
   public final void onSelectionChanged() {
      panel.saveSelectionsToParams();
   }
}
