package app.touch;

import android.view.MotionEvent;

import app.ui.sticker.StickerView;

/**
 * What a sticker's corner icon does with the touch that starts on it (remove, zoom, flip).
 */
public interface StickerRemoveListener {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
