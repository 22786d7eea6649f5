/*
 * Shows saved image paths in a RecyclerView, loads each one with Glide and gives each row share,
 * delete and open handlers. Each handler keeps the adapter and the position it was bound at. On
 * click it reads paths, context and the two callbacks back from this adapter's public fields. An
 * entry equal to ad, in any letter case, is bound as an ad slot with the image hidden instead of a
 * picture.
 */
package app.creation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

 public final class CreationListAdapter extends RecyclerView.Adapter
 {
    public Context context;
    /**
     * Click handlers index this list by the position captured at bind time, so rows must be
     * rebound after it changes for those indexes to stay right.
     */
    public ArrayList<String> paths;
    /**
     * Invoked with the row position once that row's file has been deleted from disk.
     */
    public Function1 deleteCallback;
    /**
     * Invoked with the tapped path and its position.
     */
    public Function2 itemClickCallback;

    public CreationListAdapter(Context context, Function1 deleteCallback,  Function2 itemClickCallback,
                               ArrayList paths)
    {
        super();
        this.context = context;

        this.deleteCallback = deleteCallback;
        this.itemClickCallback = itemClickCallback;
        this.paths = paths;
    }

     /**
      * Finds the row's image, ad container, share and delete views once, so binding does not
      * search the view tree again.
      */
     public final class CreationViewHolder extends RecyclerView.ViewHolder
     {
         public ImageView imageView;
         public FrameLayout nativeAdd;
         public ImageView shareButton;
         public ImageView deleteButton;

         public CreationViewHolder(View view)
         {
             super(view);
             View found = view.findViewById(R.id.imageView);
             this.imageView = (ImageView)found;
             found = view.findViewById(R.id.nativeAdd);
             this.nativeAdd = (FrameLayout)found;
             found = view.findViewById(R.id.share);
             this.shareButton = (ImageView)found;
             found = view.findViewById(R.id.delete);
             this.deleteButton = (ImageView)found;
         }
     }

     @Override
     public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View v = LayoutInflater.from(parent.getContext())
                 .inflate(R.layout.item_creation_list, parent, false);
         return new CreationViewHolder(v);
     }

     /**
      * Gives entries exactly equal to Ad one code and all others another; onCreateViewHolder
      * ignores the code, so both kinds get the same layout.
      */
     @Override
     public int getItemViewType(int position)
     {
         if ("Ad".equals(this.paths.get(position))) {
             return 321;
         } else {
             return 123;
         }
     }

     @Override
     public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         CreationViewHolder viewHolder = (CreationViewHolder) holder;
         // Ad entries only swap visibility and return before the image load and the listener
         // setup.
         if ("ad".equalsIgnoreCase(this.paths.get(position))) {
             viewHolder.imageView.setVisibility(View.GONE);
             viewHolder.nativeAdd.setVisibility(View.VISIBLE);
             viewHolder.nativeAdd.getTag();
             return;
         }
         viewHolder.nativeAdd.setVisibility(View.GONE);
         viewHolder.imageView.setVisibility(View.VISIBLE);
         RequestManager requestManager = Glide.with(this.context);
         String path = this.paths.get(position);
         requestManager.asDrawable().load(path).into(viewHolder.imageView);
         // New handlers are made on every bind, so each carries the position the row has now.
         viewHolder.shareButton.setOnClickListener(new ShareClickListener(position, this));

         viewHolder.deleteButton.setOnClickListener(new DeleteClickListener(position, this));

         viewHolder.imageView.setOnClickListener(new ItemClickListener(position, this));


     }

     @Override
    public int getItemCount() {
        return paths.size();
    }
 }
