// Stand-in for the Album picker library (com.yanzhenjie.album): its configuration, files and actions.
package com.yanzhenjie.album;

import android.widget.ImageView;

public interface AlbumLoader {
  void load(ImageView imageView, AlbumFile albumFile);
  void load(ImageView imageView, String url);
}
