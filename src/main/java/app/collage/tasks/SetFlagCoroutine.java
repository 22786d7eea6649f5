package app.collage.tasks;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;

/**
 * Switches the puzzle screen into its loading state.
 */
@ef.e_2(c = "com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity$isPermissionGranted$1$1", f = "PuzzleViewActivity.kt", l = {}, m = "invokeSuspend")
public final class SetFlagCoroutine extends ef.g_2 implements if_.p_2 {

    public final PuzzleViewActivity activity;

    public SetFlagCoroutine(PuzzleViewActivity puzzleViewActivity, cf.d_2<? super SetFlagCoroutine> continuation) {
        super(continuation);
        this.activity = puzzleViewActivity;
    }

    // Only sets the loading state to true. Nothing in this class sets it back.
    @Override
    public final Object i(Object obj) {
        e.b_2.o(obj);
        this.activity.setLoading(true);
        return af.g_2.a;
    }

    // Creates a new instance for the given continuation, runs it right away and returns Unit.
    @Override
    public final Object c(Object obj, Object obj2) {
        SetFlagCoroutine coroutine = (SetFlagCoroutine) (Object) g((rf.x_2) obj, (cf.d_2) obj2);
        af.g_2 unit = af.g_2.a;
        coroutine.i(unit);
        return unit;
    }

    // Each call binds a new coroutine to the same activity. The receiver argument is not used.
    @Override
    public final cf.d_2<af.g_2> g(Object obj, cf.d_2<?> continuation) {
        return (cf.d_2<af.g_2>) (cf.d_2) new SetFlagCoroutine(this.activity, (cf.d_2) continuation);
    }
}
