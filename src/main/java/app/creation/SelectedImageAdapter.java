/*
 * Shows the selected images as thumbnails, each with a delete button, and lets the user reorder
 * them. A tap only shows a hint toast; a long press starts a drag in DragSwipeHelper, and that
 * helper calls onItemMoved, which swaps two paths and notifies the list. Each bind applies the
 * shared scaleType and rewires the activity's fit buttons through the ScaleTypeHolder given to the
 * constructor. dragHelper must be set before any long press.
 */
package app.creation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.FitCenterClickListener;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.FitXyClickListener;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.SelectedImageVidActivity.ScaleTypeHolder;
import com.bumptech.glide.Glide;

import app.dragdrop.DragSwipeHelper;
import app.listeners.EmptyCallback;

import java.util.ArrayList;

/*
 * 选中图片列表的 adapter，长按可拖动
 * */
public final class SelectedImageAdapter extends RecyclerView.Adapter implements DragSwipeHelper.Callback {
    public Context context;
    public ArrayList<String> imagePaths;
    public EmptyCallback listener;
    public DragSwipeHelper dragHelper;
    public Rect tempRect = new Rect();

    /**
     * Read on every bind, so a new value shows on existing rows only after they are rebound.
     */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    /**
     * The raw list's elements must be Strings, because bind reads them as paths for Glide.
     */
    public SelectedImageAdapter(ArrayList imagePaths, Context context,
                                ScaleTypeHolder scaleTypeHolder) {
        this.imagePaths = imagePaths;
        this.context = context;
      this.listener = scaleTypeHolder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.phototovideo_row_select_image_list, parent, false);
        return new SelectedImageHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SelectedImageHolder selectedImageHolder = (SelectedImageHolder) holder;
        selectedImageHolder.thumbView.setScaleType(scaleType);
        EmptyCallback callback = listener;
        selectedImageHolder.thumbView.getScaleType();
        // the scale-type buttons of the activity are wired on every bind
        ScaleTypeHolder scaleTypeHolder = (ScaleTypeHolder) callback;
        scaleTypeHolder.activity.binding.fitCenterButton.setOnClickListener(new FitCenterClickListener(scaleTypeHolder));
        scaleTypeHolder.activity.binding.fitXyButton.setOnClickListener(new FitXyClickListener(scaleTypeHolder));

        Glide.with(this.context).asDrawable()
                .load(this.imagePaths.get(position))
                .into(selectedImageHolder.thumbView);

        // The delete listener receives the position as it was at bind time.
        selectedImageHolder.deleteView.setOnClickListener(new DeleteImageClickListener(this, position));
    }

    public final class SelectedImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public ImageView deleteView;
        public ImageView thumbView;

        public SelectedImageHolder(View view) {
            super(view);
            this.thumbView = (ImageView) view.findViewById(R.id.ivThumbImg);
            this.deleteView = (ImageView) view.findViewById(R.id.btnDelete);

            view.setOnLongClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Toast.makeText(context, "Long press to drag image", Toast.LENGTH_SHORT).show();
        }

        @Override
        public final boolean onLongClick(View view) {
            DragSwipeHelper dragSwipeHelper = dragHelper;
            // The holder's current adapter position, not the bind-time one, so it stays right
            // after earlier moves.
            int position = this.getAdapterPosition();
            DragSwipeHelper.Drag drag = dragSwipeHelper.activeDrag;
            // A second long press on the row already being dragged is ignored.
            if (drag != null && drag.position == position) {
                Log.w("a", "Position is already being dragged");
            } else {
                RecyclerView.LayoutManager layoutManager = dragSwipeHelper.recyclerView.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    Log.w("a", "RecyclerView is not using LinearLayoutManager");
                } else {
                    RecyclerView.Adapter adapter = dragSwipeHelper.recyclerView.getAdapter();
                    if (adapter == null) {
                        Log.w("a", "RecyclerView has no adapter");
                    } else {
                        int state = dragSwipeHelper.state;
                        // State 4 refuses a new drag; any other nonzero state first ends the
                        // running drag with endDrag(true).
                        if (state == 4) {
                            Log.w("a", "A drag is currently being stopped");
                        } else {
                            if (state != 0) {
                                dragSwipeHelper.endDrag(true);
                            }
                            dragSwipeHelper.layoutManager = (LinearLayoutManager) layoutManager;
                            dragSwipeHelper.adapter = adapter;
                            dragSwipeHelper.activeDrag = dragSwipeHelper.new Drag(position);
                            // The new Drag is registered as a data observer on the adapter, then
                            // started, and state becomes 1.
                            dragSwipeHelper.adapter.registerAdapterDataObserver(dragSwipeHelper.activeDrag);
                            dragSwipeHelper.activeDrag.start();
                            dragSwipeHelper.state = 1;
                        }
                    }
                }
            }
            // Returning true consumes the long press, so the tap toast does not also appear.
            return true;
        }
    }

    /**
     * A dragged row changes places with the row under the finger.
     */
    @Override
    public void onItemMoved(int from, int to) {
        // With paths [a, b, c], onItemMoved(0, 1) gives [b, a, c] and then notifies the move.
        java.util.Collections.swap(imagePaths, from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public int getItemCount() {
        return this.imagePaths.size();
    }
}
