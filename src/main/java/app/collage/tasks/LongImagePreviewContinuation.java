/*
 * Coroutine body that hides the LongImageActivity's bottom bar and opens
 * PreviewSavedMediaActivity. invoke builds a fresh copy through create and runs it with Unit, so
 * each launch gets its own instance bound to the same activity. It shares binding.bottomBar with
 * the save start and end continuations: the start one makes the bar visible, while this one and
 * the end one hide it.
 */
package app.collage.tasks;

import android.content.Intent;
import android.view.View;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.binding.ImageListBinding;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity$saveImageToGallery$2", f = "LongImageActivity.kt", l = {}, m = "invokeSuspend")
public final class LongImagePreviewContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LongImageActivity activity;

    public LongImagePreviewContinuation(LongImageActivity ofLongImageActivity, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.activity = ofLongImageActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return ((LongImagePreviewContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return (Continuation) new LongImagePreviewContinuation(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the exception if the coroutine was resumed with a failed Result, so nothing
        // below runs after a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        ImageListBinding binding = this.activity.binding;
        if (binding == null) {
            // Reaching this before the activity assigns binding throws
            // UninitializedPropertyAccessException, so the throw null below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.bottomBar.setVisibility(View.GONE);
        Intent intent = new Intent(this.activity, PreviewSavedMediaActivity.class);
        // Tags the intent with from = LongImage for the preview screen to read.
        intent.putExtra("from", "LongImage");
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
