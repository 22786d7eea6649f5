/*
 * Shows a strip of drawable images and reports taps to a listener, and can also highlight the
 * tapped row. One shared click handler is set on every row view. It maps the view back to its
 * position through the RecyclerView saved in onAttachedToRecyclerView, so the adapter must be
 * attached before any click. The highlight is stored in selectedPosition and is painted both on
 * click and on bind.
 */
package app.creation;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.R;

@SuppressLint("InflateParams")
public final class ImageChoiceAdapter extends DefaultAdapter implements View.OnClickListener {
    /**
     * Also makes every holder crop its image to fill the view.
     */
    public boolean centerCrop;
    public OnImageSelectedListener listener;
    /**
     * Starts at 0 from the field default and is set to -1 by reset.
     */
    public int selectedPosition;
    public View selectedView;
    public int normalColor;
    public int selectedColor;
    /**
     * Drawable resource ids, one per row; the number and order of rows come from this array.
     */
    public int[] imageIds;
    public RecyclerView recyclerView;
    public boolean selectable;

    public ImageChoiceAdapter(int[] imageIds, OnImageSelectedListener listener, int normalColor,
                              int selectedColor, boolean centerCrop, boolean selectable) {
        this.imageIds = imageIds;
        this.listener = listener;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.centerCrop = centerCrop;
        this.selectable = selectable;
    }

    public interface OnImageSelectedListener {
        void onImageSelected(int id);
    }

    @Override
    public void onClick(View view) {
        // Uses the RecyclerView saved on attach; recyclerView is null here if
        // onAttachedToRecyclerView has not run.
        int itemPosition = recyclerView.getChildAdapterPosition(view);
        // Clears the old highlight only if that row is laid out now; an off-screen row gets
        // repainted by onBindViewHolder when it returns.
        RecyclerView.ViewHolder listItem = recyclerView.findViewHolderForLayoutPosition(selectedPosition);
        if (listItem != null && listItem.itemView != null) {
            listItem.itemView.setBackgroundColor(normalColor);
        }
        if (selectedView != null) {
            Log.d("Adapter", "selectedListItem " + itemPosition);
        }
        // When centerCrop is set the listener gets the image id, otherwise the position
        if (centerCrop) {
            listener.onImageSelected(imageIds[itemPosition]);
        } else {
            listener.onImageSelected(itemPosition);
        }
        // Only a selectable adapter stores and paints the new highlight, but the listener above is
        // called either way.
        if (selectable) {
            selectedPosition = itemPosition;
            view.setBackgroundColor(selectedColor);
            selectedView = view;
        }
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_item_collage, null);
        RecyclerView.ViewHolder viewHolder = new ImageViewHolder(view, centerCrop);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        int drawableId = imageIds[position];
        viewHolder.imageView.setImageResource(drawableId);

        // Example: after a tap on row 3, rebinding row 3 paints selectedColor, while row 0 is
        // painted normalColor even when it is selected.
        if (selectedPosition == position && position != 0) {
            viewHolder.itemView.setBackgroundColor(selectedColor);
        } else {
            viewHolder.itemView.setBackgroundColor(normalColor);
        }
    }

    @Override
    public void reset() {
        selectedView = null;
        selectedPosition = -1;
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        /**
         * Every holder of one adapter gets the same centerCrop value, so the scale type is set
         * once here.
         */
        public ImageViewHolder(View itemView, boolean centerCrop) {
            super(itemView);
            imageView = (ImageView) itemView
                    .findViewById(R.id.image_view_collage_icon);
            if (centerCrop) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }

    }
}
