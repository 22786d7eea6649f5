package app.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture (a Uri, a path or a resource) into an image view.
 */
public interface ImageLoader {
    static void loadImage(ImageView view, Object picture) {
        if (picture == null) {
            view.setImageDrawable(null);
        } else {
            Glide.with(view.getContext()).load(picture).into(view);
        }
    }
}
