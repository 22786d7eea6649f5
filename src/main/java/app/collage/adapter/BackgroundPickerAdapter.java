/*
 * Feeds a RecyclerView of background swatches: plain colors, drawable resources or Drawable
 * objects, each wrapped in a BackgroundItem. Which kinds the list holds depends on the constructor
 * used. Binding paints each cell by its kind and frames the item at index with a border. A tap
 * stores the tapped position in index, passes that item to the listener, and rebinds the whole
 * list so the border moves.
 */
package app.collage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;

import java.util.ArrayList;

public final class BackgroundPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used when binding to load the border drawables.
     */
    public Context context;
    /**
     * Position of the selected item; it starts at 0, so the first item is framed until something
     * is tapped.
     */
    public int index;
    /**
     * Raw list of BackgroundItem; binding and clicks cast each element.
     */
    public ArrayList items = new ArrayList<>();
    public OnBackgroundSelectedListener listener;

    public final class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;
        public View squareView;
        public ConstraintLayout wrapView;

        public BackgroundViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.squareView);
            this.wrapView = (ConstraintLayout) view.findViewById(R.id.wrapSquareView);
            this.imageView = (ImageView) view.findViewById(R.id.imgView);
            // Hidden by default and shown only when binding a Drawable item.
            this.imageView.setVisibility(View.GONE);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            BackgroundPickerAdapter.this.index = getAdapterPosition();
            // Any exception from the lookup or the listener, such as a null listener, is printed
            // and the list still refreshes.
            try {
                BackgroundPickerAdapter adapter = BackgroundPickerAdapter.this;
                adapter.listener.onItemSelected((BackgroundItem) adapter.items.get(adapter.index));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rebinding every item moves the border from the old selection to the new one.
            BackgroundPickerAdapter.this.notifyDataSetChanged();
        }
    }

    /**
     * Flags decide rendering: isColor draws value as a color; otherwise a non-null drawable goes
     * into the image view; otherwise value is used as a drawable resource id.
     */
    public static final class BackgroundItem {
        public Drawable drawable;
        public boolean isColor;
        public boolean isDrawable;
        public int value;

        public BackgroundItem(int i) {
            value = i;
        }

        /**
         * Marks value as a color.
         */
        public BackgroundItem(int i, int i2) {
            value = i;
            isColor = true;
        }

        public boolean isBitmap() {
            return isDrawable;
        }

        public void setBitmap(boolean bitmap) {
            isDrawable = bitmap;
        }

        public int getDrawableId() {
            return value;
        }

        public void setDrawableId(int drawableId) {
            value = drawableId;
        }

        /**
         * value is set to 1, but binding uses the drawable because it is non-null and isColor is
         * false.
         */
        public BackgroundItem(Drawable drawable2) {
            value = 1;
            isColor = false;
            isDrawable = true;
            drawable = drawable2;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BackgroundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.square_view_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder backgroundViewHolder, int i) {
        BackgroundViewHolder backgroundViewHolder2 = (BackgroundViewHolder) backgroundViewHolder;
        Object obj = this.items.get(i);
        // isColor is checked before drawable, and only the Drawable branch changes view
        // visibility.
        if (((BackgroundItem) obj).isColor) {
            backgroundViewHolder2.squareView.setBackgroundColor(((BackgroundItem) obj).value);
        } else if (((BackgroundItem) obj).drawable != null) {
            backgroundViewHolder2.squareView.setVisibility(View.GONE);
            backgroundViewHolder2.imageView.setVisibility(View.VISIBLE);
            backgroundViewHolder2.imageView.setImageDrawable(((BackgroundItem) obj).drawable);
        } else {
            backgroundViewHolder2.squareView.setBackgroundResource(((BackgroundItem) obj).value);
        }
        // The selected cell gets border_view and the others a transparent border, so each rebind
        // resets the frame.
        if (index == i) {
            backgroundViewHolder2.wrapView.setBackground(context.getDrawable(R.drawable.border_view));
        } else {
            backgroundViewHolder2.wrapView.setBackground(context.getDrawable(R.drawable.border_transparent_view));
        }
    }

    /**
     * Builds one Drawable item per list element, so the list must hold only Drawable objects or
     * the loop throws ClassCastException.
     */
    public BackgroundPickerAdapter(Context context2, PuzzleViewActivity puzzleViewActivity, ArrayList list) {
        context = context2;
        listener = puzzleViewActivity;
        for (Drawable drawable : (ArrayList<Drawable>) list) {
            items.add(new BackgroundItem(drawable));
        }
    }

    /**
     * Solid palette: white first as a color item. Black comes next as a resource id, not a color,
     * because the one-int constructor leaves isColor false. The parsed hex colors follow.
     */
    public BackgroundPickerAdapter(Context context2, OnBackgroundSelectedListener onBackgroundSelectedListener) {
        context = context2;
        listener = onBackgroundSelectedListener;
        items.add(new BackgroundItem(Color.parseColor("#FFFFFF"), 0));
        items.add(new BackgroundItem(R.color.black));
        ArrayList arrayList = new ArrayList<>();
        arrayList.add("#000000");
        arrayList.add("#9E9E9E");
        arrayList.add("#F44336");
        CollageHelper.addAll(arrayList, "#E91E63", "#9C27B0", "#673AB7", "#3F51B5");
        CollageHelper.addAll(arrayList, "#2196F3", "#03A9F4", "#00BCD4", "#009688");
        CollageHelper.addAll(arrayList, "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B");
        CollageHelper.addAll(arrayList, "#FFC107", "#FF9800", "#FF5722", "#795548");
        CollageHelper.addAll(arrayList, "#607D8B", "#FFCDD2", "#BBDEFB", "#C8E6C9");
        // The last two colors of the list are left out
        int size = arrayList.size() - 2;
        for (int i = 0; i < size; i++) {
            items.add(new BackgroundItem(Color.parseColor((String) arrayList.get(i)), 0));
        }
    }

    /**
     * Gradient palette: each entry is a drawable resource id drawn with setBackgroundResource; the
     * int argument only selects this constructor.
     */
    public BackgroundPickerAdapter(Context context2, OnBackgroundSelectedListener onBackgroundSelectedListener, int i) {
        context = context2;
        listener = onBackgroundSelectedListener;
        items.add(new BackgroundItem(R.drawable.gradient_1));
        items.add(new BackgroundItem(R.drawable.gradient_2));
        items.add(new BackgroundItem(R.drawable.gradient_3));
        items.add(new BackgroundItem(R.drawable.gradient_4));
        items.add(new BackgroundItem(R.drawable.gradient_5));
        items.add(new BackgroundItem(R.drawable.gradient_11));
        items.add(new BackgroundItem(R.drawable.gradient_10));
        items.add(new BackgroundItem(R.drawable.gradient_6));
        items.add(new BackgroundItem(R.drawable.gradient_7));
        items.add(new BackgroundItem(R.drawable.gradient_13));
        items.add(new BackgroundItem(R.drawable.gradient_14));
        items.add(new BackgroundItem(R.drawable.gradient_16));
        items.add(new BackgroundItem(R.drawable.gradient_17));
        items.add(new BackgroundItem(R.drawable.gradient_18));
    }

    public int getSelectedIndex() {
        return index;
    }

    /**
     * A tap also writes index, so a value set here lasts until the next tap.
     */
    public void setSelectedIndex(int selectedIndex) {
        index = selectedIndex;
    }

    public interface OnBackgroundSelectedListener {
        void onItemSelected(BackgroundItem backgroundItem);
    }
}
