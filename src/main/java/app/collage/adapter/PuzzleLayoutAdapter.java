/*
 * Shows each CollageController in layouts as a preview in a SquarePuzzleView that ignores touch,
 * filled with the adapter's bitmaps and highlighted when it is the selected position. Each bind
 * attaches a new PuzzleItemClickListener, which reports the chosen layout to listener and updates
 * selectedPosition. bitmaps and layouts are public lists set by the caller; a null layouts list
 * shows nothing.
 */
package app.collage.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.module.collage.CollageController;
import com.ad.pic.collage.maker.photo.editor.app.module.collage.SquarePuzzleView;

import java.util.ArrayList;
import java.util.List;

public final class PuzzleLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Bitmap> bitmaps = new ArrayList<>();
    public List<CollageController> layouts = new ArrayList<>();
    public OnLayoutSelectedListener listener;
    /**
     * Starts at 0, so the first layout is highlighted before any tap.
     */
    public int selectedPosition = 0;

    public interface OnLayoutSelectedListener {
        void onLayoutSelected(CollageController collageController);
    }

    public static final class PuzzleViewHolder extends RecyclerView.ViewHolder {
        public SquarePuzzleView puzzleView;

        public PuzzleViewHolder(View view) {
            super(view);
            this.puzzleView = (SquarePuzzleView) view.findViewById(R.id.puzzle);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PuzzleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_puzzle, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder puzzleViewHolder, @SuppressLint("RecyclerView") int i) {
        PuzzleViewHolder puzzleViewHolder2 = (PuzzleViewHolder) puzzleViewHolder;
        CollageController layout = this.layouts.get(i);
        // Previews draw inner and outer lines at size 6 and ignore touch, leaving taps to the item
        // view's click listener.
        puzzleViewHolder2.puzzleView.setNeedDrawLine(true);
        puzzleViewHolder2.puzzleView.setNeedDrawOuterLine(true);
        puzzleViewHolder2.puzzleView.setTouchEnable(false);
        puzzleViewHolder2.puzzleView.setLineSize(6);
        puzzleViewHolder2.puzzleView.setPuzzleLayout(layout);
        // The selected preview gets the fixed highlight color; the others get color 0, which is
        // transparent.
        if (this.selectedPosition == i) {
            puzzleViewHolder2.puzzleView.setBackgroundColor(Color.parseColor("#FF6A1B9A"));
        } else {
            puzzleViewHolder2.puzzleView.setBackgroundColor(0);
        }
        // A new listener per bind captures the current position i.
        puzzleViewHolder2.itemView.setOnClickListener(new PuzzleItemClickListener(this, layout, i));
        List<Bitmap> list = this.bitmaps;
        if (list != null) {
            int size = list.size();
            // E.g. 5 pieces with 2 bitmaps add bitmaps 0, 1, 0, 1, 0.
            if (layout.getCount() > size) {
                // Reuse the available bitmaps cyclically to fill every piece
                for (int i2 = 0; i2 < layout.getCount(); i2++) {
                    puzzleViewHolder2.puzzleView.addPiece(this.bitmaps.get(i2 % size));
                }
            } else {
                // Otherwise every bitmap is added once, even when there are more bitmaps than
                // pieces, and a redraw is requested.
                SquarePuzzleView squarePuzzleView = puzzleViewHolder2.puzzleView;
                List<Bitmap> list2 = this.bitmaps;
                for (Bitmap bitmap : list2) {
                    squarePuzzleView.addPiece(bitmap);
                }
                squarePuzzleView.postInvalidate();
            }
        }
    }

    @Override
    public final int getItemCount() {
        List<CollageController> list = this.layouts;
        // A null layouts list counts as empty.
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
