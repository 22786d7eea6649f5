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
        default void onStep(Bitmap bitmap, int from, int to) {
        }

        default void onStepChanged(Bitmap bitmap, int from, int to) {
        }

        default void onPreviewBitmap(Bitmap bitmap, int from, int to) {
        }

        default void applyHistoryStep(Bitmap bitmap, int from, int to) {
        }

        default void onBitmapStepChanged(Bitmap bitmap, int from, int to) {
        }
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
                listener.onStep(read, from, to);
                listener.onStepChanged(read, from, to);
                listener.onPreviewBitmap(read, from, to);
                listener.applyHistoryStep(read, from, to);
                listener.onBitmapStepChanged(read, from, to);
            });
        });
    }

    public static void restoreStep(int from, int to, JustCheckActivity activity, StepListener listener, String fileName) {
        loadStep(from, to, activity, listener, fileName);
    }

    public static void apply(int from, int to, JustCheckActivity activity, StepListener listener, String fileName) {
        loadStep(from, to, activity, listener, fileName);
    }

    public static void applyStep(int from, int to, JustCheckActivity activity, StepListener listener, String fileName) {
        loadStep(from, to, activity, listener, fileName);
    }

    public static void navigate(int from, int to, JustCheckActivity activity, StepListener listener, String fileName) {
        loadStep(from, to, activity, listener, fileName);
    }
}
