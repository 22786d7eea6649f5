/*
 * Sort key for files: returns each item's last-modified time in milliseconds, or 0 if the file
 * does not exist; an item that is not a File throws ClassCastException.
 */
package app.callbacks2;

import com.ad.pic.collage.maker.photo.editor.app.views.fragments.MyCreationsFragment;

import java.io.File;
import java.util.function.ToLongFunction;

public final class LastModifiedKeyExtractor implements ToLongFunction {
   @Override
   public final long applyAsLong(Object item) {
      File file = (File) item;
      int initialIndex = MyCreationsFragment.initialIndex;
      return file.lastModified();
   }
}
