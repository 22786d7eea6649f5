/*
 * Stores a result callback's Boolean in the shape editor activity's adReady field; reset does
 * nothing.
 */
package app.editor.support;

import com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor.ShapeEditorActivity;

import app.listeners.ResultCallback;

public final class ShapeDecisionCallback implements ResultCallback {
   public final ShapeEditorActivity activity;

   @Override
   public void onResult(Boolean res) {
      // The value is stored as given, with no null check.
      this.activity.adReady = res;
   }

   @Override
   public void reset() {
   }

   public ShapeDecisionCallback(ShapeEditorActivity activity) {
      this.activity = activity;
   }
}
