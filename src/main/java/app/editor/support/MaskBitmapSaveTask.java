/*
 * Saves one bitmap as a PNG file in the BodyWarpEditor2 activity's private storage, then hands the
 * bitmap to a handler so it is recycled on that handler's thread. The editor's appliedStep, read
 * once the write ends, decides whether the file stays.
 */
package app.editor.support;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor.BodyWarpEditor2;

import java.io.FileOutputStream;

public final class MaskBitmapSaveTask implements Runnable {
   public final BodyWarpEditor2 editor;
   public final String fileName;
   public final Bitmap bitmap;
   public final Handler handler;

   @Override
   public void run() {
      try {
         // Mode 0 is Context.MODE_PRIVATE, which overwrites any file with this name.
         FileOutputStream fos = this.editor.activity.openFileOutput(this.fileName, 0);
         this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
         fos.close();
         // appliedStep equal to -1 after the write causes the new file to be deleted.
         if (this.editor.appliedStep == -1) {
            this.editor.activity.deleteFile(this.fileName);
         }
      } catch (Exception exc) {
         Log.d("My", new StringBuilder("Error (save Bitmap): ").append(exc.getMessage()).toString());
      }

      // This post runs even if saving threw, so after this task starts the bitmap belongs to it.
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            MaskBitmapSaveTask.this.bitmap.recycle();
         }
      });
   }

   public MaskBitmapSaveTask(BodyWarpEditor2 editor, String fileName, Bitmap bitmap, Handler handler) {
      this.editor = editor;
      this.fileName = fileName;
      this.bitmap = bitmap;
      this.handler = handler;
   }
}
