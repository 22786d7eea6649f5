/*
 * Shows one row per filter thumbnail in a RecyclerView and reports taps to a
 * FilterSelectionListener. Rows are bound by position from two parallel lists, the thumbnails and
 * the filter items, so the same index must describe the same filter in both. A tap stores the
 * row's position in selectedIndex and passes that filter's key to the listener. It then rebinds
 * every row so only the selected thumbnail shows a blue border.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.IntegerEvaluator;
import com.ad.pic.collage.maker.photo.editor.app.R;
import com.github.siyamed.shapeimageview.RoundedImageView;
import color.ColorUtils;

import java.util.List;

// Filter adapter to contain the list of filter of image
public final class FilterAdapter extends RecyclerView.Adapter {
    /**
     * The row count comes from this list, so filters must hold at least as many entries or binding
     * throws.
     */
    public List<Bitmap> thumbnails;
    public FilterSelectionListener listener;
    public Context context;
    public List<FilterUtils.FilterItem> filters;
    /**
     * Position of the highlighted row; it starts at 0, so the first row is highlighted before any
     * tap.
     */
    public int selectedIndex = 0;
    /**
     * Border thickness in pixels, converted once from 5 dp at construction and used for every row.
     */
    public int borderWidth;

    public FilterAdapter(List<Bitmap> thumbnailList, FilterSelectionListener listener, Context context, List<FilterUtils.FilterItem> filters) {
        this.listener = listener;
        this.thumbnails = thumbnailList;
        this.context = context;
        this.filters = filters;
        this.borderWidth = IntegerEvaluator.dpToPx(context, 5);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.filter_layout_row, viewGroup, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        holder.nameView.setText(filters.get(i).label);
        holder.imageView.setImageBitmap(thumbnails.get(i));
        holder.imageView.setBorderColor(ColorUtils.getColor(context, R.color.blue_selected));
        // Both branches set the same width, so only the color differs between selected and
        // unselected rows.
        if (selectedIndex == i) {
            holder.imageView.setBorderColor(ColorUtils.getColor(context, R.color.blue_selected));
            holder.imageView.setBorderWidth(borderWidth);
        } else {
            holder.imageView.setBorderColor(Color.TRANSPARENT);
            holder.imageView.setBorderWidth(borderWidth);
        }
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;
        public TextView nameView;

        public FilterViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imgFilterView);
            nameView = view.findViewById(R.id.txtFilterName);
            final ConstraintLayout layout = view.findViewById(R.id.wrapFilterItem);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skips taps on a row being removed or not yet laid out, whose position would
                    // not index the lists.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    selectedIndex = getAdapterPosition();
                    listener.applyFilter(filters.get(selectedIndex).key);
                    // Rebinds all rows so the previously selected one loses its border, since its
                    // old position is not kept.
                    notifyDataSetChanged();

                }
            });
        }
    }
}
