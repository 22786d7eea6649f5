/*
 * Coroutine body that makes the LongImageActivity's bottom bar visible; the end and preview
 * continuations set it back to GONE. invoke creates a new instance bound to the same activity,
 * runs invokeSuspend once with Unit and then returns Unit itself, discarding invokeSuspend's
 * return value.
 */
package app.collage.tasks;

import android.view.View;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.binding.ImageListBinding;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity$saveImageToGallery$1", f = "LongImageActivity.kt", l = {}, m = "invokeSuspend")
public final class LongImageSaveStartContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LongImageActivity activity;

    public LongImageSaveStartContinuation(LongImageActivity ofLongImageActivity, Continuation continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = ofLongImageActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        LongImageSaveStartContinuation create = (LongImageSaveStartContinuation) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
       // The scope argument is ignored; only the activity and the new continuation carry over into
       // the copy.
       return (Continuation) new LongImageSaveStartContinuation(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result is rethrown before any view is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        ImageListBinding binding = this.activity.binding;
        // Touching binding before the activity assigns it throws
        // UninitializedPropertyAccessException; the throw null after it is never reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.bottomBar.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
