package app.collage.tasks;

import aa.or0;

import android.util.Log;

import app.binding.ImageListBinding;
import app.collage.AppState;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity;

/**
 * Saves the long image: shows the progress view, captures the list into
 * {@link AppState#currentBitmap} and continues on the main dispatcher.
 */
public final class LongImageSaveTask extends jf.i_2 implements if_.l_2 {

    public final LongImageActivity activity;

    public LongImageSaveTask(LongImageActivity longImageActivity) {
        super(1);
        this.activity = longImageActivity;
    }

    /**
     * The argument is unboxed but its value is never read, so true and false both start the save.
     * A null argument throws NullPointerException at the unboxing.
     */
    @Override
    public final Object b(Object obj) {
        ((Boolean) obj).booleanValue();
        ImageListBinding imageListBinding = this.activity.binding;
        // With no binding the branch ends in throw null, so the bottom bar is only shown once the
        // binding is set.
        if (imageListBinding == null) {
            jf.h_2.j("binding");
            throw null;
        }
        imageListBinding.bottomBar.setVisibility(0);
        LongImageActivity longImageActivity = this.activity;
        longImageActivity.getClass();
        wf.c_2 defaultDispatcher = rf.i0_2.a;
        rf.z0_2 mainDispatcher = vf.k_2.a;
        a8.a_2.n(or0.b(mainDispatcher), new LongImageSaveStartContinuation(longImageActivity, null));
        try {
            ImageListBinding imageListBinding2 = this.activity.binding;
            if (imageListBinding2 != null) {
                imageListBinding2.imageRecycler.d0(0);
                int pageIndex = AppState.pageIndex;
                // The capture runs inside the try. If it throws, the preview continuation is
                // skipped and AppState.currentBitmap keeps its previous value.
                AppState.currentBitmap = this.activity.captureLongImage();
                a8.a_2.n(or0.b(mainDispatcher), new LongImagePreviewContinuation(this.activity, null));
                Log.w("<saving>", "Image Saved Successfully");
            } else {
                jf.h_2.j("binding");
                throw null;
            }
        } catch (Exception e) {
            // The failure path passes on the end continuation first and then posts
            // KeyCallbackRunnable to the UI thread.
            a8.a_2.n(or0.b(vf.k_2.a), new LongImageSaveEndContinuation(this.activity, null));
            this.activity.runOnUiThread(new KeyCallbackRunnable(this.activity, 0));
            e.printStackTrace();
            Log.w("<saving>", "Failed to save File");
        }
        return af.g_2.a;
    }
}
