/*
 * Coroutine body that merges two bitmaps and saves the result. It first launches SetFlagCoroutine
 * on the main dispatcher to enter the loading state. It then draws first and then second onto a
 * new bitmap of first's size, saves that through BitmapSaver under a timestamp name, and recycles
 * all three bitmaps. Finally it leaves the loading state on the UI thread. create copies the
 * captured values into a fresh instance, and invoke runs it at once.
 */
package app.collage.tasks;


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
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity$isPermissionGranted$1", f = "PuzzleViewActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveCollageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /** Bottom layer of the merged image. */
    public final Bitmap first;

    /** Layer drawn over {@link #first}. */
    public final Bitmap second;

    public final PuzzleViewActivity activity;

    public SaveCollageCoroutine(Bitmap bitmap, Bitmap bitmap2, PuzzleViewActivity puzzleViewActivity, kotlin.coroutines.Continuation<? super SaveCollageCoroutine> continuation) {
        // Arity 2 matches Function2, whose two arguments are the coroutine scope and the
        // continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.first = bitmap;
        this.second = bitmap2;
        this.activity = puzzleViewActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, before any bitmap work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // The loading flag is launched, not awaited, so setLoading(true) may run after the merge
        // has started.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SetFlagCoroutine(this.activity, null));
        Bitmap bitmap = this.first;
        Bitmap bitmap2 = this.second;
        kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap);
        Bitmap mergedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergedBitmap);
        // A null source rect draws the whole bitmap scaled into the destination rect. Both layers
        // fill first's size, so a 500×500 second over a 1000×800 first is stretched to 1000×800.
        canvas.drawBitmap(bitmap, null, new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()), null);
        kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap2);
        canvas.drawBitmap(bitmap2, null, new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()), null);
        // Both inputs are recycled here, so the caller must not use them after this coroutine
        // runs.
        bitmap.recycle();
        bitmap2.recycle();
        // The pattern gives year, month, day, an underscore, then hour, minute, second: 15
        // characters. Two saves in the same second get the same name. Locale.ENGLISH keeps the
        // digits ASCII.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        PuzzleViewActivity puzzleViewActivity = this.activity;
        // savedFile is dereferenced next, so BitmapSaver.saveBitmap must return a non-null File.
        File savedFile = BitmapSaver.saveBitmap(puzzleViewActivity, mergedBitmap, fileName);
        mergedBitmap.recycle();
        savedFile.getAbsolutePath();
        // setLoading(false) is posted to the UI thread because this body may run off it.
        puzzleViewActivity.runOnUiThread(() -> puzzleViewActivity.setLoading(false));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a new instance through create and runs its body synchronously, with Unit
        // as the resume value.
        SaveCollageCoroutine coroutine = (SaveCollageCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Each new instance shares the same two bitmaps and activity, so running the body twice
        // would work on bitmaps that are already recycled.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SaveCollageCoroutine(this.first, this.second, this.activity, (kotlin.coroutines.Continuation) continuation);
    }
}
