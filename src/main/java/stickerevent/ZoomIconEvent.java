/*
 * Each move event goes to the sticker view to resize and rotate the current sticker. On release,
 * the view's operation listener is told that the drag finished.
 */
package stickerevent;

import android.view.MotionEvent;

import app.touch.StickerRemoveListener;
import app.ui.sticker.StickerView;

/** Corner icon that scales and turns the selected sticker as it is dragged. */
public class ZoomIconEvent implements StickerRemoveListener {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // With either the listener or the current sticker missing, release does nothing.
        if (stickerView.onStickerOperationListener != null && stickerView.currentSticker != null) {
            stickerView.onStickerOperationListener.onStickerDragFinished(stickerView.currentSticker);
        }
    }
}
