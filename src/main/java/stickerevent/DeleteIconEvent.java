package stickerevent;

import android.view.MotionEvent;

import app.touch.StickerRemoveListener;
import app.ui.sticker.StickerView;

/** Corner icon that removes the selected sticker when the touch ends on it. */
public class DeleteIconEvent implements StickerRemoveListener {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
