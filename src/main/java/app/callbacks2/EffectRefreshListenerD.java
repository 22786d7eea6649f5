/*
 * Calls the panel's saveSelectionsToParams on each FilterAdapter selection change; all behaviour
 * lives in the panel, not in this listener.
 */
package app.callbacks2;

import app.creation.FilterAdapter;

public final class EffectRefreshListenerD implements FilterAdapter.OnSelectionChangedListener {
   public final EffectFragment panel;

   public EffectRefreshListenerD(EffectFragment panel) {
      this.panel = panel;
   }

   @Override
   public final void onSelectionChanged() {
      panel.saveSelectionsToParams();
   }
}
