/*
 * Lets the user hold a press on the BodyEditor image to see the source bitmap, and shows
 * workingBitmap again afterwards.
 */
package app.editor.support;

import android.view.MotionEvent;
import android.view.View;

import com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor.BodyEditor;

public final class ShapeTouchListener implements View.OnTouchListener {
   public final BodyEditor editor;

   // Shows the source bitmap while pressed and restores the original on release or cancel.
   @Override
   public boolean onTouch(View v, MotionEvent event) {
      switch (event.getAction()) {
         // 0 is ACTION_DOWN.
         case 0:
            this.editor.scaleImage.setImageBitmap(this.editor.sourceBitmap);
            return true;
         // 1 and 3 are ACTION_UP and ACTION_CANCEL; both swap workingBitmap back.
         case 1:
         case 3:
            this.editor.scaleImage.setImageBitmap(this.editor.workingBitmap);
            return true;
         // Every action is consumed, so move events keep this gesture with this listener.
         default:
            return true;
      }
   }

   public ShapeTouchListener(BodyEditor editor) {
      this.editor = editor;
   }
}
