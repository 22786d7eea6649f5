/*
 * Receives a Boolean result for the shape editor screen. For a null, false or true result, the
 * only action is a getClass call on the activity, and reset does nothing.
 */
package app.editor.support;

import com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor.ShapeEditorActivity;

import app.listeners.ResultCallback;

public final class ShapeActivityCallback implements ResultCallback {
   public final ShapeEditorActivity activity;

   @Override
   public void onResult(Boolean finished) {
      // Null goes down the same path as false, so it is never unboxed.
      if (finished == null || !finished.booleanValue()) {
         if (finished != null && finished.booleanValue()) {
            this.activity.getClass();
         } else {
            this.activity.getClass();
         }
      } else {
         this.activity.getClass();
      }
   }

   @Override
   public void reset() {
   }

   public ShapeActivityCallback(ShapeEditorActivity activity) {
      this.activity = activity;
   }
}
