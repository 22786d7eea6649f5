/*
 * Shows feature tiles in a RecyclerView and picks one of two layouts per item from the item's own
 * type() value. Type 0 items are cast to FeatureCardItem and use the card layout. Any other type
 * is cast to SingleFeatureItem and uses the single-item layout. Both kinds load their image with
 * Glide, set their title, show or hide a pro badge and pass the title resource id to the listener
 * on click.
 */
package app.creation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.module.picToMovie.VideoPlayerActivity.FeatureClickHandler;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.models.FeatureCardItem;
import app.models.FeatureItem;
import app.models.SingleFeatureItem;
import app.listeners.FeatureClickCallback;

public final class FeatureListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Context context;
    /**
     * Each element's type() must match its class: 0 for FeatureCardItem and anything else for
     * SingleFeatureItem, or the casts in onBindViewHolder fail.
     */
    public ArrayList<FeatureItem> items;
    /**
     * Receives only the tapped item's title resource, so that is the only way it can tell which
     * feature was chosen.
     */
    public  FeatureClickCallback listener;

    /**
     * The handler is stored as a FeatureClickCallback, which is the interface the click code
     * calls.
     */
    public FeatureListAdapter(ArrayList items, Context context, FeatureClickHandler listener)
    {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * A separate class from the single-item holder, even with the same view ids, so the holder
     * cast in onBindViewHolder matches the view type.
     */
    public final class FeatureViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ConstraintLayout featureCard;
        public TextView featureText;
        public ImageView proBadge;

        public FeatureViewHolder(View view) {
            super(view);
            View imageView = view.findViewById(R.id.featureImage);
            this.imageView = (ImageView) imageView;
            View proBadge = view.findViewById(R.id.isPro);
            this.proBadge = (ImageView) proBadge;
            View cardView = view.findViewById(R.id.featureCard);
            this.featureCard = (ConstraintLayout) cardView;
            View featureText = view.findViewById(R.id.featureText);
            this.featureText = (TextView) featureText;
        }
    }

     public final class SingleFeatureViewHolder extends RecyclerView.ViewHolder {

         public ImageView imageView;
         public ConstraintLayout featureCard;
         public TextView featureText;
         public ImageView proBadge;

         public SingleFeatureViewHolder(View view) {
             super(view);
             View imageView = view.findViewById(R.id.featureImage);
             this.imageView = (ImageView) imageView;
             View proBadge = view.findViewById(R.id.isPro);
             this.proBadge = (ImageView) proBadge;
             View cardView = view.findViewById(R.id.featureCard);
             this.featureCard = (ConstraintLayout) cardView;
             View featureText = view.findViewById(R.id.featureText);
             this.featureText= (TextView) featureText;
         }
     }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        if (viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_item_layout, parent, false);
            // If the parent measures 800 px, each card is at least 200 px tall; before the parent
            // is measured this gives 0, which sets no minimum.
            itemView.setMinimumHeight(parent.getMeasuredHeight()/4);
            return new FeatureViewHolder(itemView);
        }else
        {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.feature_single_item_layout, parent, false);
            return new SingleFeatureViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Branches on the same type() value as onCreateViewHolder, so each holder cast matches the
        // layout that was inflated for it.
        if (getItemViewType(position) == 0) {
            FeatureCardItem item = (FeatureCardItem) this.items.get(position);
            FeatureViewHolder viewHolder = (FeatureViewHolder) holder;
            Glide.with(context).load(item.imageRes).into(viewHolder.imageView);
            viewHolder.featureText.setText(item.titleRes);
            viewHolder.featureCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each bind sets a new listener that captures the item bound now, so a
                    // recycled card reports its latest item.
                    listener.onFeatureClick(item.titleRes);
                }
            });
            // The badge is set in both cases because a recycled holder may still show the previous
            // item's badge.
            if (item.isPro) {
                viewHolder.proBadge.setVisibility(View.VISIBLE);
            } else {
                viewHolder.proBadge.setVisibility(View.GONE);
            }
        } else {
            SingleFeatureItem item = (SingleFeatureItem) this.items.get(position);
            SingleFeatureViewHolder viewHolder = (SingleFeatureViewHolder) holder;
            Glide.with(context).load(item.imageRes).into(viewHolder.imageView);
            viewHolder.featureText.setText(item.titleRes);
            viewHolder.featureCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onFeatureClick(item.titleRes);
                }
            });
            if (item.isPro) {
                viewHolder.proBadge.setVisibility(View.VISIBLE);
            } else {
                viewHolder.proBadge.setVisibility(View.GONE);
            }
        }
        }


    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * Type codes come straight from the items: 0 selects the card layout and any other value
     * selects the single layout.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).type();
    }
}
