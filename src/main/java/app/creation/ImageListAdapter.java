package app.creation;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/*
 * 长图的列表
 * */
public final class ImageListAdapter extends RecyclerView.Adapter {
   public ArrayList<Bitmap> bitmaps;
   public Context context;

   public ImageListAdapter(ArrayList<Bitmap> arrayList, Context context) {
      super();
      this.bitmaps = arrayList;
      this.context = context;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only ever returns ImageViewHolder.
      ImageListAdapter.ImageViewHolder viewHolder = (ImageListAdapter.ImageViewHolder)holder;
      // The bitmap is loaded through Glide with every disk cache strategy enabled; the list is
      // stored as given, so rows reflect later changes after the adapter is notified.
      Glide.with(this.context).asDrawable()
              .load(this.bitmaps.get(position))
              .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
              .into(viewHolder.imageView);

      // only the last item carries the watermark
      if (position == this.getItemCount() - 1) {
         viewHolder.watermarkView.setVisibility(View.VISIBLE);
      } else {
         viewHolder.watermarkView.setVisibility(View.GONE);
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Passing the parent with false gives the row the parent's layout params while leaving
      // RecyclerView to add the view.
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.long_image_single_item, parent, false);
      return new ImageListAdapter.ImageViewHolder(itemView);
   }

   @Override
   public final int getItemCount() {
      return this.bitmaps.size();
   }

   public static final class ImageViewHolder extends RecyclerView.ViewHolder {
      public ImageView imageView;
      public ImageView watermarkView;

      public ImageViewHolder(View itemView) {
         super(itemView);
         View findViewById = itemView.findViewById(R.id.image_view);
         this.imageView = (ImageView)findViewById;
         View findViewById2 = itemView.findViewById(R.id.watermark);
         this.watermarkView = (ImageView)findViewById2;
      }
   }
}
