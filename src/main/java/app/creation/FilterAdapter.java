/*
 * Shows a row of images from an array of drawable resource ids and keeps exactly one row
 * highlighted with the selected background. A tap (onClick) or a call to select moves the
 * highlight, updates selectedPosition and reports the new index to itemListener. onBindViewHolder
 * recomputes each row's background from selectedPosition, so rows scrolled back into view show the
 * right state. All selection paths use recyclerView, which is captured in onAttachedToRecyclerView
 * and so must be attached first.
 */
package app.creation;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.R;

/**
 * The lint suppression covers the inflate call in onCreateViewHolder, which passes a null parent.
 */
@SuppressLint({"InflateParams"})
public final class FilterAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public int[] colors;
    public OnItemSelectedListener itemListener;
    public OnSelectionChangedListener selectionCallback;
    public int selectedBackground;
    public View selectedView;
    // Row 0 starts selected before any tap or select call.
    public int selectedPosition = 0;

   public int unselectedBackground;
   public RecyclerView recyclerView;

   public FilterAdapter(int[] colors, OnSelectionChangedListener onSelectionChanged,
                        int selectedItemBackground) {
      this.colors = colors;
      this.selectionCallback = onSelectionChanged;
      // Unselected rows always use this fixed colour resource; only the selected background is
      // chosen by the caller.
      this.unselectedBackground = R.color.bg;
      this.selectedBackground = selectedItemBackground;
   }

   @Override
   public void onClick(View v) {
      // One listener serves every row, so the tapped row's position is worked out from the clicked
      // view.
      RecyclerView.ViewHolder holder = this.recyclerView.findContainingViewHolder(v);
      // Stays -1 if the view has no holder, and -1 is then stored and reported as the selection.
      int newSelectedPosition = -1;
      if (holder != null) {
         RecyclerView ownerView = this.recyclerView;
         if (ownerView != null) {
            newSelectedPosition = ownerView.getChildAdapterPosition(holder.itemView);
         }
      }
      // The old highlight is found by position; if that row is off screen the holder is null and
      // its background is fixed later by onBindViewHolder.
      RecyclerView.ViewHolder oldSelectedHolder = this.recyclerView.findViewHolderForAdapterPosition(this.selectedPosition);
      if (oldSelectedHolder != null) {
         View oldView = oldSelectedHolder.itemView;
         if (oldView != null) {
            oldView.setBackgroundResource(this.unselectedBackground);
         }
      }
      this.selectedPosition = newSelectedPosition;
     // itemListener is called without a null check, so it must be set before any tap; unlike
     // select, a tap also fires selectionCallback below.
     itemListener.onItemSelected(newSelectedPosition);
      v.setBackgroundResource(this.selectedBackground);
      this.selectedView = v;
     selectionCallback.onSelectionChanged();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
      filterViewHolder.iconView.setImageResource(this.colors[position]);
      if (this.selectedPosition == position) {
         filterViewHolder.itemView.setBackgroundResource(this.selectedBackground);
      } else {
         filterViewHolder.itemView.setBackgroundResource(this.unselectedBackground);
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
      View filterItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewitem_layout, null);
      FilterViewHolder holder = new FilterViewHolder(filterItem);
      // Listeners are set once per created holder, not per bind, since the adapter resolves
      // positions at click time.
      filterItem.setOnClickListener(this);
      return holder;
   }

   @Override
   public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
   }

   // The row is found by adapter position, wherever the list is scrolled. This needs
   // recyclerView, so the adapter must be attached first.
   public final void select(int position) {
      if (this.selectedView != null) {
         this.selectedView.setBackgroundResource(this.unselectedBackground);
      }
      RecyclerView.ViewHolder holder = this.recyclerView.findViewHolderForAdapterPosition(position);
      this.selectedView = holder == null ? null : holder.itemView;
      if (this.selectedView != null) {
         this.selectedView.setBackgroundResource(this.selectedBackground);
      }
      this.selectedPosition = position;
     itemListener.onItemSelected(position);
   }

   @Override
   public final int getItemCount() {
      // The list length is the length of the resource array; a null array fails here.
      return this.colors.length;
   }

   public interface OnSelectionChangedListener {
      void onSelectionChanged();
   }


   public static final class FilterViewHolder extends RecyclerView.ViewHolder {
      public ImageView iconView;

      public FilterViewHolder(View itemView) {
         super(itemView);
         this.iconView = (ImageView) itemView.findViewById(R.id.filter_image);
      }
   }


   public interface OnItemSelectedListener {
      void onItemSelected(int index);
   }
}
