package app.collage.tasks;

import aa.n30;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Runnable shared by several callers; {@code kind} selects the body and
 * {@code target} holds the object that body works on.
 */
public final class DispatchRunnable implements Runnable {

    public final int kind;

    /** Captured delegate; cast back to its original type by the case. */
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Any kind other than 0 or 1 takes the default body and casts target to yc.c_2, so a target of
     * another type throws ClassCastException there.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            // hide the tool panels
            case 0:
                PuzzleViewActivity puzzleViewActivity = (PuzzleViewActivity) this.target;
                boolean ready = PuzzleViewActivity.picassoReady;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(puzzleViewActivity, "this$0");
                puzzleViewActivity.slideDown(puzzleViewActivity.layoutLayout);
                puzzleViewActivity.slideDown(puzzleViewActivity.stickerLayout);
                puzzleViewActivity.slideDown(puzzleViewActivity.textControlLayout);
                puzzleViewActivity.slideDown(puzzleViewActivity.toolsLayout);
                puzzleViewActivity.slideDown(puzzleViewActivity.filterLayout);
                puzzleViewActivity.slideDown(puzzleViewActivity.pieceControlList);
                return;
            // keep settling the side sheet until the drag helper is done
            case 1:
                SideSheetBehavior.c_2 settleRunnable = (SideSheetBehavior.c_2) this.target;
                // The flag is cleared before any check, so it is false on every exit from this
                // case.
                settleRunnable.b = false;
                u0.d_2 dragHelper = settleRunnable.this$0.i;
                if (dragHelper != null && dragHelper.g()) {
                    settleRunnable.a(settleRunnable.a);
                    return;
                }
                SideSheetBehavior behavior = settleRunnable.this$0;
                // Only state 2 of the behavior leads to the s call. Every other state ends this
                // case with no further change.
                if (behavior.h == 2) {
                    behavior.s(settleRunnable.a);
                    return;
                }
                return;
            // refresh the stored entry under the process lock, then notify
            default:
                yc.c_2 instance = (yc.c_2) this.target;
                Object lockObject = yc.c_2.m;
                instance.getClass();
                ad.a_2 entry;
                // The read, check and write all happen under both the static monitor and the
                // process lock. The finally block releases the process lock even when the store
                // throws.
                synchronized (yc.c_2.m) {
                    yb.d_2 app = instance.a;
                    app.a();
                    n30 processLock = n30.b(app.a);
                    try {
                        entry = instance.c.c();
                        int status = entry.c;
                        boolean needsUpdate = true;
                        // Only status 1 or 2 is rewritten, with a new id and status 3. Any other
                        // status leaves the entry exactly as read.
                        if (status != 2 && status != 1) {
                            needsUpdate = false;
                        }
                        if (needsUpdate) {
                            String id = instance.c(entry);
                            ad.d_2 store = instance.c;
                            ad.a_2.a_3 builder = new ad.a_2.a_3(entry);
                            builder.a = id;
                            builder.b(3);
                            entry = builder.a();
                            store.b(entry);
                        }
                    } finally {
                        if (processLock != null) {
                            processLock.c();
                        }
                    }
                }
                // Both calls below run after the monitor and the process lock are released. They
                // get the entry either as read or as rewritten.
                instance.f(entry);
                instance.i.execute(new yc.b_2(instance));
                return;
        }
    }
}
