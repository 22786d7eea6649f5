/*
 * Saves one bitmap as a PNG file in the panel activity's private storage and recycles it on the
 * thread that runs the task, with no handler involved. The editor's savedStep decides whether the
 * file is kept.
 */
package app.editor.support;

import android.graphics.Bitmap;
import android.util.Log;

import com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor.BodyEditorPanel;

import java.io.FileOutputStream;

public final class RecycleBitmapSaveTask implements Runnable {
   public final BodyEditorPanel editor;
   public final String fileName;
   public final Bitmap bitmap;

   @Override
   public void run() {
      try {
         FileOutputStream fos = this.editor.activity.openFileOutput(this.fileName, 0);
         this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
         // The bitmap is recycled right after compressing, before the stream is closed. If
         // compress throws, recycle is skipped.
         this.bitmap.recycle();
         fos.close();
         // A savedStep of -1 after the write deletes the file again.
         if (this.editor.savedStep == -1) {
            this.editor.activity.deleteFile(this.fileName);
         }
      } catch (Exception exc) {
         Log.d("My", new StringBuilder("Error (save Bitmap): ").append(exc.getMessage()).toString());
      }

   }

   public RecycleBitmapSaveTask(BodyEditorPanel editor, String fileName, Bitmap bitmap) {
      this.editor = editor;
      this.fileName = fileName;
      this.bitmap = bitmap;
   }
}
