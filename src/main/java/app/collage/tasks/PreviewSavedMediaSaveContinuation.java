package app.collage.tasks;

import app.dispatch.CoroutineScope;

import events.ImageSavedEvent;

import af.Unit;
import cf.Continuation;
import ef.DebugMetadata;
import ef.SuspendLambda;
import if_.Function2;
import kg.EventBus;

@DebugMetadata(c = "com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity$saveImageToGallery$1", f = "PreviewSavedMediaActivity.kt", l = {}, m = "invokeSuspend")
public final class PreviewSavedMediaSaveContinuation extends SuspendLambda implements Function2 {
    public PreviewSavedMediaSaveContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreviewSavedMediaSaveContinuation(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Each invoke builds a fresh instance, so no continuation state is shared between
        // launches.
        PreviewSavedMediaSaveContinuation cont = new PreviewSavedMediaSaveContinuation(continuation);
        Unit unit = Unit.INSTANCE;

        // The body never suspends, so its result is dropped and Unit is returned.
        cont.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e.b_2.o(obj);
        EventBus.b().e(new ImageSavedEvent("image_is_saved"));
        return Unit.INSTANCE;
    }
}
