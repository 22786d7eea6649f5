/*
 * Forwards every FilterAdapter selection change to the panel's saveSelectionsToParams, which
 * decides what gets saved; it holds no state besides the panel.
 */
package app.callbacks2;

import app.creation.FilterAdapter;

/**
 * Listener for selection changes
 */
public final class EffectRefreshListenerA implements FilterAdapter.OnSelectionChangedListener {
   public final EffectFragment panel;

   public EffectRefreshListenerA(EffectFragment panel) {
      this.panel = panel;
   }

   @Override
   public final void onSelectionChanged() {
      panel.saveSelectionsToParams();
   }
}
