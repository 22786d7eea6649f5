/*
 * Coroutine body that hides the LongImageActivity's bottom bar, undoing the VISIBLE set by
 * LongImageSaveStartContinuation. invoke goes through create, so each run uses a new instance
 * bound to the same activity, and it returns whatever invokeSuspend returns.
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

@DebugMetadata(c = "com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity$saveImageToGallery$3", f = "LongImageActivity.kt", l = {}, m = "invokeSuspend")
public final class LongImageSaveEndContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LongImageActivity activity;

    public LongImageSaveEndContinuation(LongImageActivity ofLongImageActivity, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.activity = ofLongImageActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;

        return ((LongImageSaveEndContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
       return (Continuation) new LongImageSaveEndContinuation(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result passed on resume is rethrown here before the view is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        ImageListBinding binding = this.activity.binding;
        // The binding must already be set; otherwise this throws
        // UninitializedPropertyAccessException, and the throw null that follows is never reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // GONE also removes the bar from layout, so the space it held goes back to the other
        // views.
        binding.bottomBar.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
