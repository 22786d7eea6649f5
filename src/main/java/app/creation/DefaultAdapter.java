/*
 * Supplies a no-op RecyclerView adapter with zero items that never creates holders; reset does
 * nothing, so binding never runs.
 */
package app.creation;

import androidx.recyclerview.widget.RecyclerView;

public class DefaultAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
   public void reset() {
   }

   @Override
   public int getItemCount() {
      return 0;
   }

   @Override
   public VH onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
      return null;
   }

   @Override
   public void onBindViewHolder(VH holder, int position) {
   }
}
