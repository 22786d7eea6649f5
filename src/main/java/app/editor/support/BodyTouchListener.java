/*
 * Lets the user press and hold the body editor's image to compare it with the source bitmap, by
 * changing which bitmap the editor's scaleImage shows.
 */
package app.editor.support;

import android.view.MotionEvent;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor.BodyWarpEditor;

public final class BodyTouchListener implements View.OnTouchListener {
   public final BodyWarpEditor editor;

   // Shows the source bitmap while pressed and restores the original on release or cancel.
   @Override
   public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
         // 0 is MotionEvent.ACTION_DOWN.
         case 0:
            this.editor.scaleImage.setImageBitmap(this.editor.sourceBitmap);
            return true;
         // 1 and 3 are ACTION_UP and ACTION_CANCEL; a cancelled gesture also swaps the image back.
         case 1:
         case 3:
            this.editor.scaleImage.setImageBitmap(this.editor.originalBitmap);
            return true;
         // Returning true for moves and every other action keeps the rest of the gesture coming to
         // this listener.
         default:
            return true;
      }
   }

   public BodyTouchListener(BodyWarpEditor editor) {
      this.editor = editor;
   }
}
