/*
 * Runs deferred work chosen by kind; kind 0 restores the image-select grid's saved scroll state.
 */
package clicks;

import com.ad.pic.collage.maker.photo.editor.app.ImageSelectFragment;

/**
 * Kind 0 puts the image-select grid back where it was before a reload.
 */
public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScrollRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Any kind other than 0 does nothing.
        if (kind == 0) {
            // The cast throws ClassCastException if target is not an ImageSelectFragment.
            ImageSelectFragment fragment = (ImageSelectFragment) target;
            // The restore is skipped when the grid or its saved state is null.
            if (fragment.getGridView() != null && fragment.getGridState() != null) {
                fragment.getGridView().onRestoreInstanceState(fragment.getGridState());
            }
        }
    }
}
