// Stand-in for the Album picker library (com.yanzhenjie.album): its configuration, files and actions.
package com.yanzhenjie.album;

public final class Album {
  private static AlbumConfig albumConfig;

  private Album() {}

  public static void initialize(AlbumConfig config) {
    albumConfig = config;
  }

  public static AlbumConfig getAlbumConfig() {
    return albumConfig;
  }
}
