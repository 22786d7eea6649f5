// Stand-in for Glide: loads a drawable resource, file path, File or Uri into an ImageView, for real.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
  final Context context;

  RequestManager(Context context) {
    this.context = context;
  }

  public RequestManager asDrawable() {
    return this;
  }

  public RequestBuilder load(Object model) {
    return new RequestBuilder(context, model);
  }
}
