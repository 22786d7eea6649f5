/*
 * Receives a Boolean result for the JustCheckActivity screen. For a null, false or true result,
 * the only action is a getClass call on the activity, and reset does nothing.
 */
package app.editor.support;

import com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor.JustCheckActivity;

import app.listeners.ResultCallback;

public final class JustCheckCallback implements ResultCallback {
   public final JustCheckActivity activity;

   @Override
   public void onResult(Boolean finished) {
      // A null result is handled like false, so a null is never unboxed.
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

   public JustCheckCallback(JustCheckActivity activity) {
      this.activity = activity;
   }
}
