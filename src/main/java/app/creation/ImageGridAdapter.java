/*
 * Fills a grid of GridItem tiles for an AdapterView. Each tile has a thumbnail loaded off the main
 * thread, plus either path and count text or a selected-count badge. getView reuses tile views
 * through a holder kept in the view's tag. Each thumbnail gets an AsyncThumbnailDrawable that
 * holds the placeholder and a weak link to the LoadThumbnailTask loading it. When a tile is reused
 * for another position, the old task is cancelled and a new one is started. A finished task sets
 * its bitmap only if the view's drawable still names it.
 */
package app.creation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ad.pic.collage.maker.photo.editor.app.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import model.GridItem;
import app.collage.ThumbnailUtil;

public final class ImageGridAdapter extends BaseAdapter {

    /**
     * Loads one item's rotated thumbnail in the background; the position it was started for
     * arrives as the first execute argument.
     */
    public final class LoadThumbnailTask extends AsyncTask {
        /**
         * Weak, so a pending task does not keep a discarded view alive.
         */
        public final WeakReference<ImageView> imageViewRef;
        /**
         * Filled from the first execute argument in doInBackground and stays 0 until then.
         */
        public long requestId;
        public GridItem item;

        public LoadThumbnailTask(ImageView imageView, GridItem item)
        {
            requestId = 0L;
            this.imageViewRef = new WeakReference<>(imageView);
            this.item = item;
        }

        @Override
        public Bitmap doInBackground(Object[] args) {
            // getView calls execute with a one-element Long array holding the position, so args[0]
            // is that position.
            requestId = ((Number)((Object[])args)[0]).longValue();
            GridItem val = item;

            return ThumbnailUtil.getRotatedThumbnail(val.activity, val.id, val.rotation);
        }

        @Override
        public void onPostExecute(Object result) {
            LoadThumbnailTask loadThumbnailTaskLocal = null;
            Bitmap thumb = (Bitmap) result;
            if (isCancelled()) {
                thumb = null;
            }

            if (thumb != null) {
                ImageView imageView = imageViewRef.get();

                if (imageView != null) {
                    int imageViewByte = defaultIndex;
                    Drawable drawable = imageView.getDrawable();

                    // Any drawable that is not an AsyncThumbnailDrawable leaves the local null, so
                    // no bitmap is set.
                    if (drawable instanceof AsyncThumbnailDrawable) {
                        loadThumbnailTaskLocal = ((AsyncThumbnailDrawable) drawable).taskRef.get();
                    }

                    // Only the task that is still attached to the view may set its bitmap
                    if (this == loadThumbnailTaskLocal) {
                        imageView.setImageBitmap(thumb);
                    }
                }
            }
        }
    }

    /**
     * Views of one tile, stored in its tag so they are looked up once per inflated view.
     */
    public static final class GridViewHolder {
        public TextView pathView;
        public TextView countView;
        public ImageView thumbnail;
        public View textContainer;
        public TextView selectedCountView;
    }

    public List<GridItem> items;
    public LayoutInflater inflater;
    /**
     * Decoded once and shown under every pending thumbnail.
     */
    public Bitmap placeholder;
    public Context context;

    /**
     * Shows the placeholder and weakly names the task loading into the view. getView and
     * onPostExecute read this link to tell which task owns the view.
     */
    public static final class AsyncThumbnailDrawable extends BitmapDrawable {
        public final WeakReference<LoadThumbnailTask> taskRef;

        public AsyncThumbnailDrawable(Resources resources, Bitmap bitmap, LoadThumbnailTask task)
        {
            super(resources, bitmap);
            this.taskRef = new WeakReference<>(task);
        }
    }

    public final static int defaultIndex = 0;

    public ImageGridAdapter(Context context, ArrayList<GridItem> items)
    {
        this.items = items;
        // layout_inflater is the system service name for LayoutInflater.
        this.inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.placeholder = BitmapFactory.decodeResource(context.getResources(), R.drawable.no_pattern);

        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public Object getItem(int i) {
        return items.get(i);
    }
    @Override
    public long getItemId(int i) {
        return (long)i;
    }


    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View view, ViewGroup viewGroup) {
        AsyncThumbnailDrawable asyncThumbnailDrawabel;
        ImageGridAdapter.GridViewHolder gridViewHolder;

        if (view == null) {
            view = inflater.inflate(R.layout.grid_item_view, null);

            gridViewHolder = new ImageGridAdapter.GridViewHolder();
            gridViewHolder.pathView = ((TextView)view.findViewById(R.id.textView_path));
            gridViewHolder.countView = ((TextView)view.findViewById(R.id.textViewCount));
            gridViewHolder.thumbnail = ((ImageView)view.findViewById(R.id.imageView));
            gridViewHolder.textContainer = view.findViewById(R.id.grid_item_text_container);
            gridViewHolder.selectedCountView = ((TextView)view.findViewById(R.id.textViewSelectedItemCount));

            view.setTag(gridViewHolder);
        } else {
            Object tag = view.getTag();
            gridViewHolder = (ImageGridAdapter.GridViewHolder)tag;
        }

        String path = items.get(position).path;
        CharSequence selectedText;

        ImageGridAdapter.LoadThumbnailTask loadThumbnailTask = null;
        boolean reload;

        // An item with no path hides the text block and shows only the selected-count badge, and
        // only when the count is above 0.
        if (path == null || path.length() == 0) {
            // These are View constants (0 VISIBLE, 4 INVISIBLE, 8 GONE), and each check skips
            // setting a value the view already has.
            if (gridViewHolder.textContainer.getVisibility() == 0) {
                gridViewHolder.textContainer.setVisibility(View.GONE);
            }

            if (items.get(position).selectedCount > 0) {
                selectedText = "" + items.get(position).selectedCount;
                gridViewHolder.selectedCountView.setText(selectedText);

                if (gridViewHolder.selectedCountView.getVisibility() == 4) {
                    gridViewHolder.selectedCountView.setVisibility(View.VISIBLE);
                }
            } else {
                if (gridViewHolder.selectedCountView.getVisibility() == 0) {
                    gridViewHolder.selectedCountView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // An item with a path shows its path and count text and hides the badge.
            if (gridViewHolder.textContainer.getVisibility() == 8) {
                gridViewHolder.textContainer.setVisibility(View.VISIBLE);
            }

            gridViewHolder.pathView.setText(items.get(position).path);
            gridViewHolder.countView.setText(items.get(position).countText);

            if (gridViewHolder.selectedCountView.getVisibility() == 0) {
                gridViewHolder.selectedCountView.setVisibility(View.INVISIBLE);
            }
        }

        long longPosition = position;
        ImageView thumbRef = gridViewHolder.thumbnail;
        GridItem item = items.get(position);

        if (thumbRef != null) {
            Drawable drawable = thumbRef.getDrawable();

            if (drawable instanceof ImageGridAdapter.AsyncThumbnailDrawable) {
                asyncThumbnailDrawabel = (ImageGridAdapter.AsyncThumbnailDrawable) drawable;
                loadThumbnailTask = asyncThumbnailDrawabel.taskRef.get();
            }
        }

        // Reload unless a task for this same position is already running
        if (loadThumbnailTask != null) {
            long requestId = loadThumbnailTask.requestId;
            // Example: a tile reused from position 7 for position 12 holds a task with requestId
            // 7, so that task is cancelled and a new one is started.
            if (requestId != 0L && requestId == longPosition) {
                reload = false;
            } else {
                loadThumbnailTask.cancel(true);
                reload = true;
            }
        } else {
            reload = true;
        }

        if (reload) {
            ImageGridAdapter.LoadThumbnailTask loadTask = new ImageGridAdapter.LoadThumbnailTask(thumbRef, item);
            // The placeholder drawable names the new task, which is what onPostExecute checks
            // before it sets the bitmap.
            asyncThumbnailDrawabel = new ImageGridAdapter.AsyncThumbnailDrawable(this.context.getResources(), this.placeholder, loadTask);
            thumbRef.setImageDrawable(asyncThumbnailDrawabel);
            loadTask.execute(new Long[]{longPosition});
        }

        return view;
    }
}
