/*
 * Holds only the panel and hands each selection change straight to its saveSelectionsToParams,
 * with no filtering or arguments.
 */
package app.callbacks2;

import app.creation.FilterAdapter;

public final class EffectRefreshListenerB implements FilterAdapter.OnSelectionChangedListener {
   public final EffectFragment panel;

   public EffectRefreshListenerB(EffectFragment panel) {
      this.panel = panel;
   }

   @Override
   public final void onSelectionChanged() {
      panel.saveSelectionsToParams();
   }
}
