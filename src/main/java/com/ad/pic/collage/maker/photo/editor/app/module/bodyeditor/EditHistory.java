package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The undo and redo steps of a body tool, kept as files in the app's private storage. A step is
 * read off the main thread, after every save asked for before it, and handed back on the main
 * thread; null when the file can't be read.
 */
public final class EditHistory {
    private EditHistory() {
    }

    /** Told of the picture of a step, with the step it moves from and to. */
    public interface StepListener {
        void onStepChanged(Bitmap bitmap, int from, int to);
    }

    /** The one thread that writes and reads the steps, in the order they were asked for. */
    public static final ExecutorService STEPS = Executors.newSingleThreadExecutor();

    public static void loadStep(int from, int to, JustCheckActivity activity, StepListener listener, String fileName) {
        Handler main = new Handler(Looper.getMainLooper());
        STEPS.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = activity.openFileInput(fileName)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
            Bitmap read = bitmap;
            main.post(() -> {
                listener.onStepChanged(read, from, to);
            });
        });
    }
}
