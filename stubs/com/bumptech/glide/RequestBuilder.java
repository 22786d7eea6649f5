// Stand-in for Glide: loads a drawable resource, file path, File or Uri into an ImageView, for real.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import java.io.File;
import java.io.InputStream;

public class RequestBuilder {
  private final Context context;
  private final Object model;

  RequestBuilder(Context context, Object model) {
    this.context = context;
    this.model = model;
  }

  public RequestBuilder apply(com.bumptech.glide.request.RequestOptions options) {
    return this;
  }

  /** Decodes the model on the calling thread and shows it; a model that can't be read shows nothing. */
  public void into(ImageView view) {
    if (model instanceof Integer) {
      view.setImageResource((Integer) model);
    } else if (model instanceof Drawable) {
      view.setImageDrawable((Drawable) model);
    } else if (model instanceof Bitmap) {
      view.setImageBitmap((Bitmap) model);
    } else {
      view.setImageBitmap(decode());
    }
  }

  private Bitmap decode() {
    if (model instanceof String && !((String) model).contains("://")) return BitmapFactory.decodeFile((String) model);
    if (model instanceof File) return BitmapFactory.decodeFile(((File) model).getPath());
    Uri uri = model instanceof Uri ? (Uri) model : model == null ? null : Uri.parse(model.toString());
    if (uri == null) return null;
    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
      return BitmapFactory.decodeStream(in);
    } catch (Exception e) {
      return null;
    }
  }
}
