/*
 * Saves the puzzle. It clears the piece selection, makes the border paint transparent, redraws,
 * and then checks the storage-write permission. If the permission is missing, it requests it with
 * code 3 and saves nothing on this call. If granted, it renders the view into a new ARGB_8888
 * bitmap, stores it in AppState.currentBitmap and starts the preview activity. The Boolean
 * argument is only unboxed.
 */
package app.collage.tasks;


import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.collage.AppState;

import com.ad.pic.collage.maker.photo.editor.app.module.collage.PuzzleView;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;

/**
 * Renders the puzzle into {@link AppState#currentBitmap} and opens the preview,
 * asking for the storage permission first when it is missing.
 */
public final class PuzzleSaveLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final PuzzleViewActivity activity;

    public PuzzleSaveLambda(PuzzleViewActivity puzzleViewActivity) {
        // super(1) declares that the lambda takes one argument.
        super(1);
        this.activity = puzzleViewActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        PuzzleViewActivity puzzleViewActivity = this.activity;
        PuzzleView puzzleView = puzzleViewActivity.puzzleView;
        // checkNotNull throws when puzzleView is unset, before any view state is changed.
        kotlin.jvm.internal.Intrinsics.checkNotNull(puzzleView);
        puzzleView.clearSelection();
        PuzzleView puzzleView2 = puzzleViewActivity.puzzleView;
        kotlin.jvm.internal.Intrinsics.checkNotNull(puzzleView2);
        Paint paint = puzzleView2.borderPaint;
        // Color 0 is fully transparent, so the borders are left out of the bitmap drawn below.
        paint.setColor(0);
        puzzleView2.invalidate();
        // checkSelfPermission returns 0, PERMISSION_GRANTED, when the permission is held.
        boolean hasPermission = androidx.core.content.ContextCompat.checkSelfPermission(puzzleViewActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        if (!hasPermission) {
            androidx.core.app.ActivityCompat.requestPermissions(puzzleViewActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 3);
        }
        // Both checks read the same local value, so a grant made in the dialog takes effect only
        // when the save is triggered again.
        if (hasPermission) {
            try {
                int pageIndex = AppState.pageIndex;
                PuzzleView puzzleView3 = puzzleViewActivity.puzzleView;
                Bitmap bitmap = null;
                // A null view leaves bitmap null, and that null is still stored in
                // AppState.currentBitmap before the preview starts.
                if (puzzleView3 != null) {
                    puzzleView3.selectedPiece = null;
                    // Example: a 1080 by 1080 view gives a bitmap of 1080 × 1080 × 4 bytes, about
                    // 4.7 MB.
                    bitmap = Bitmap.createBitmap(puzzleView3.getWidth(), puzzleView3.getHeight(), Bitmap.Config.ARGB_8888);
                    puzzleView3.draw(new Canvas(bitmap));
                }
                AppState.currentBitmap = bitmap;
                puzzleViewActivity.startActivity(new Intent(puzzleViewActivity, PreviewSavedMediaActivity.class));
            } catch (Exception e) {
                // Any exception is printed, and the preview does not start. For example,
                // createBitmap throws for a view of zero width.
                e.printStackTrace();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
