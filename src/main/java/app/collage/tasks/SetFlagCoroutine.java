/*
 * Single-step coroutine that turns on the puzzle screen's loading state. SaveCollageCoroutine
 * launches it on the main dispatcher so that setLoading(true) runs on the UI thread while the
 * merge goes on elsewhere. It never suspends, so its body finishes in one call.
 */
package app.collage.tasks;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;

/**
 * Switches the puzzle screen into its loading state.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity$isPermissionGranted$1$1", f = "PuzzleViewActivity.kt", l = {}, m = "invokeSuspend")
public final class SetFlagCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final PuzzleViewActivity activity;

    public SetFlagCoroutine(PuzzleViewActivity puzzleViewActivity, kotlin.coroutines.Continuation<? super SetFlagCoroutine> continuation) {
        // Arity 2 matches Function2, whose two arguments are the coroutine scope and the
        // continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.activity = puzzleViewActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown, and in that case setLoading is not called.
        kotlin.ResultKt.throwOnFailure(obj);
        this.activity.setLoading(true);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke makes a fresh instance through create and runs its body at once, returning Unit.
        SetFlagCoroutine coroutine = (SetFlagCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Only the activity is captured, so every instance changes the same screen.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SetFlagCoroutine(this.activity, (kotlin.coroutines.Continuation) continuation);
    }
}
