/*
 * Coroutine body that announces a finished save by posting an ImageSavedEvent tagged
 * image_is_saved to the default EventBus. It captures no state, so create and invoke just build a
 * new instance with the given continuation. invoke ignores the scope and returns Unit whatever
 * invokeSuspend returns.
 */
package app.collage.tasks;

import kotlinx.coroutines.CoroutineScope;

import events.ImageSavedEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import org.greenrobot.eventbus.EventBus;

@DebugMetadata(c = "com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity$saveImageToGallery$1", f = "PreviewSavedMediaActivity.kt", l = {}, m = "invokeSuspend")
public final class PreviewSavedMediaSaveContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public PreviewSavedMediaSaveContinuation(Continuation continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreviewSavedMediaSaveContinuation(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        PreviewSavedMediaSaveContinuation cont = new PreviewSavedMediaSaveContinuation(continuation);
        Unit unit = Unit.INSTANCE;

        cont.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result is rethrown before posting, so no event is sent after a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        // Every subscriber registered on the default bus for ImageSavedEvent receives this; the
        // thread each one runs on follows its own subscription mode.
        EventBus.getDefault().post(new ImageSavedEvent("image_is_saved"));
        return Unit.INSTANCE;
    }
}
