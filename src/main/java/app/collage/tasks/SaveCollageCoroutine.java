package app.collage.tasks;

import aa.or0;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import app.collage.BitmapSaver;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Draws the second bitmap over the first one and saves the result to a
 * timestamped file.
 */
@ef.e_2(c = "com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity$isPermissionGranted$1", f = "PuzzleViewActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveCollageCoroutine extends ef.g_2 implements if_.p_2 {

    /** Bottom layer of the merged image. */
    public final Bitmap first;

    /** Layer drawn over {@link #first}. */
    public final Bitmap second;

    public final PuzzleViewActivity activity;

    public SaveCollageCoroutine(Bitmap bitmap, Bitmap bitmap2, PuzzleViewActivity puzzleViewActivity, cf.d_2<? super SaveCollageCoroutine> continuation) {
        super(continuation);
        this.first = bitmap;
        this.second = bitmap2;
        this.activity = puzzleViewActivity;
    }

    // SetFlagCoroutine is passed on with the main dispatcher before the merge starts. The merge
    // and save then continue in this body.
    @Override
    public final Object i(Object obj) {
        e.b_2.o(obj);
        wf.c_2 defaultDispatcher = rf.i0_2.a;
        a8.a_2.n(or0.b(vf.k_2.a), new SetFlagCoroutine(this.activity, null));
        Bitmap bitmap = this.first;
        Bitmap bitmap2 = this.second;
        jf.h_2.c(bitmap);
        // The output size comes from first alone.
        Bitmap mergedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(bitmap, null, new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()), null);
        jf.h_2.c(bitmap2);
        // second is scaled into first's bounds. For example, a 540x960 second over a 1080x1920
        // first is drawn at 2x to cover it.
        canvas.drawBitmap(bitmap2, null, new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()), null);
        // Both inputs are recycled right after drawing, so callers must not use either bitmap once
        // this has run.
        bitmap.recycle();
        bitmap2.recycle();
        // The pattern gives a 15-character name with one-second resolution. Two saves within the
        // same second produce the same name.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        PuzzleViewActivity puzzleViewActivity = this.activity;
        File savedFile = BitmapSaver.saveBitmap(puzzleViewActivity, mergedBitmap, fileName);
        // The merged bitmap is recycled as soon as saveBitmap returns, so the saver has to be
        // finished with it by then.
        mergedBitmap.recycle();
        savedFile.getAbsolutePath();
        return af.g_2.a;
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        SaveCollageCoroutine coroutine = (SaveCollageCoroutine) (Object) g((rf.x_2) obj, (cf.d_2) obj2);
        af.g_2 unit = af.g_2.a;
        coroutine.i(unit);
        return unit;
    }

    @Override
    public final cf.d_2<af.g_2> g(Object obj, cf.d_2<?> continuation) {
        return (cf.d_2<af.g_2>) (cf.d_2) new SaveCollageCoroutine(this.first, this.second, this.activity, (cf.d_2) continuation);
    }
}
