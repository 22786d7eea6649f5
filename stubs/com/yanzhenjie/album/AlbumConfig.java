// Stand-in for the Album picker library (com.yanzhenjie.album): its configuration, files and actions.
package com.yanzhenjie.album;

import android.content.Context;
import java.util.Locale;

public final class AlbumConfig {
  private final AlbumLoader albumLoader;
  private final Locale locale;

  /**
   * Loader and locale stay null when unset in this stub, while the Album library fills in its
   * default loader and locale.
   */
  AlbumConfig(Builder builder) {
    albumLoader = builder.albumLoader;
    locale = builder.locale;
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  public AlbumLoader getAlbumLoader() { return albumLoader; }
  public Locale getLocale() { return locale; }

  public static final class Builder {
    AlbumLoader albumLoader;
    Locale locale;

    public Builder setAlbumLoader(AlbumLoader loader) { albumLoader = loader; return this; }
    public Builder setLocale(Locale locale) { this.locale = locale; return this; }
    public AlbumConfig build() { return new AlbumConfig(this); }
  }
}
