/*
 * Saves the long image in steps. It makes the bottom bar visible and launches a start continuation
 * on the main dispatcher. It then scrolls the list to the top, captures it into
 * AppState.currentBitmap and launches a preview continuation. If the capture throws, it launches
 * an end continuation instead, posts a KeyCallbackRunnable to the UI thread and logs the failure.
 * The Boolean argument is only unboxed.
 */
package app.collage.tasks;

import android.view.View;


import android.util.Log;

import app.binding.ImageListBinding;
import app.collage.AppState;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity;

/**
 * Saves the long image: shows the progress view, captures the list into
 * {@link AppState#currentBitmap} and continues on the main dispatcher.
 */
public final class LongImageSaveTask extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    public final LongImageActivity activity;

    public LongImageSaveTask(LongImageActivity longImageActivity) {
        // super(1) declares that the lambda takes one argument.
        super(1);
        this.activity = longImageActivity;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        ImageListBinding imageListBinding = this.activity.binding;
        // A null binding raises Kotlin's uninitialised-property exception, so invoke may only run
        // after the activity has set binding.
        if (imageListBinding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        imageListBinding.bottomBar.setVisibility(View.VISIBLE);
        LongImageActivity longImageActivity = this.activity;
        longImageActivity.getClass();
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
        // The start continuation is launched, not awaited. It runs on the main dispatcher apart
        // from the capture below, so the dispatcher decides which of them happens first.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(mainDispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LongImageSaveStartContinuation(longImageActivity, null));
        try {
            ImageListBinding imageListBinding2 = this.activity.binding;
            if (imageListBinding2 != null) {
                // The list is scrolled to position 0 before captureLongImage runs, so the capture
                // begins from the top item.
                imageListBinding2.longImageRv.scrollToPosition(0);
                int pageIndex = AppState.pageIndex;
                AppState.currentBitmap = this.activity.captureLongImage();
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(mainDispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LongImagePreviewContinuation(this.activity, null));
                Log.w("<saving>", "Image Saved Successfully");
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } catch (Exception e) {
            // On failure the end continuation and the KeyCallbackRunnable of kind 0 both run on
            // the main thread. Then the stack trace and a warning are logged, and the method still
            // returns Unit.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LongImageSaveEndContinuation(this.activity, null));
            this.activity.runOnUiThread(new KeyCallbackRunnable(this.activity, 0));
            e.printStackTrace();
            Log.w("<saving>", "Failed to save File");
        }
        return kotlin.Unit.INSTANCE;
    }
}
