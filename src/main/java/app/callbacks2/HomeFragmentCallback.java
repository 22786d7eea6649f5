/*
 * ResultCallback that keeps a HomeFragment but never reads it. The branches of onResult are empty,
 * a null argument falls through to the last branch, and reset has an empty body.
 */
package app.callbacks2;

import com.ad.pic.collage.maker.photo.editor.app.views.fragments.HomeFragment;

import app.listeners.ResultCallback;

public final class HomeFragmentCallback implements ResultCallback {
   public final HomeFragment fragment;

   @Override
   public void onResult(Boolean isReady) {
      // No outcome triggers any action on the fragment.
      if (isReady != null && isReady) {
      } else if (isReady != null && isReady) {
      } else {
      }

   }

   @Override
   public void reset() {
   }

   public HomeFragmentCallback(HomeFragment fragment) {
      this.fragment = fragment;
   }
}
