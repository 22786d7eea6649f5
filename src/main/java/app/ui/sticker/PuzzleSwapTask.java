/*
 * Runnable that places one sticker on a puzzle view with mode 1 when it runs.
 */
package app.ui.sticker;

import com.ad.pic.collage.maker.photo.editor.app.module.collage.PuzzleView;

public final class PuzzleSwapTask implements Runnable {
   public final StickerView puzzleView;
   public final Sticker sticker;
   public final int mode;

   public PuzzleSwapTask(PuzzleView puzzleView, Sticker sticker) {
      this.puzzleView = puzzleView;
      this.sticker = sticker;
      this.mode = 1;
   }

   @Override
   public final void run() {
      this.puzzleView.placeSticker(this.sticker, this.mode);
   }
}
