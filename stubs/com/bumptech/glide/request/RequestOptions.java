// Stand-in for Glide's request options; the stand-in keeps no cache, so the strategy is only kept.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
  private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;

  public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    diskCacheStrategy = strategy;
    return this;
  }

  public DiskCacheStrategy getDiskCacheStrategy() {
    return diskCacheStrategy;
  }
}
