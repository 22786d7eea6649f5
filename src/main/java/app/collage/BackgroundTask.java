/*
 * Runs one effect render per task on a shared thread pool and reports the outcome to a handler.
 * execute() shows a progress dialog, then submits the FutureTask that wraps worker. worker copies
 * the fragment's source bitmap into resultBitmap and layers adjustment, colour filter, overlay,
 * blend texture and frame onto it, in that order. When the future completes, done() posts message
 * 1, or 3 on cancellation, to handler. The handler dismisses the dialog, shows resultBitmap in the
 * preview and marks the task finished. fragment.isActive() is checked between stages so a closed
 * fragment stops the work.
 */
package app.collage;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.callbacks2.EffectFragment;
import app.callbacks2.ListenerWrapper;

import editor.BitmapUtils;
import editor.ImageConstants;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>Renders the selected effects of an {@link EffectFragment} on a background thread
 * and shows the result on the UI thread, with a progress dialog while it runs.</p>
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    /**
     * Built with the no-argument constructor, so it delivers messages on the looper of the thread
     * that first loads this class; done() posts finished tasks here.
     */
    public static final MainHandler handler = new MainHandler();
    /**
     * Shared by all tasks: one core thread and a queue of 10, with extra threads up to 10 started
     * only once the queue is full. A task submitted while 10 threads are busy and 10 tasks are
     * queued is rejected. Idle extra threads exit after 10 seconds.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 10, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(10), new ThreadFactory() {
        // Numbers threads from 1 so each gets a distinct name.
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(final Runnable r) {
            return new Thread(r, "AsyncTask #" + this.counter.getAndIncrement());
        }
    });
    public final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
        // Returns null on every path; the rendered image is left in fragment.resultBitmap, where
        // the handler reads it.
        @Override
        public final Result call() {
            // 10 is the platform's background thread priority, so rendering yields to the UI
            // thread.
            android.os.Process.setThreadPriority(10);
            // Precondition: every concrete task is an EffectFragment.EffectTask; any other
            // subclass fails here with ClassCastException.
            EffectFragment.EffectTask task = (EffectFragment.EffectTask) BackgroundTask.this;
            // If the fragment is no longer active, nothing is drawn, and the null result still
            // leads to message 1.
            if (task.fragment.isActive()) {
                EffectFragment fragment = task.fragment;
                // Start from a fresh copy of the source bitmap
                if (fragment.resultBitmap == null) {
                    // The first run allocates a mutable ARGB_8888 copy; later runs reuse that
                    // bitmap by drawing the source over it.
                    fragment.resultBitmap = fragment.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    new Canvas(fragment.resultBitmap).drawBitmap(fragment.sourceBitmap, 0.0F, 0.0F, new Paint());
                }
                new Canvas(fragment.resultBitmap).drawBitmap(fragment.sourceBitmap, 0.0F, 0.0F, new Paint());
                if (fragment.effectSettings.adjustment > 0) {
                    Bitmap source = fragment.sourceBitmap;
                    Bitmap copy = source.copy(source.getConfig(), true);
                    // A positive adjustment replaces resultBitmap with an adjusted copy of the
                    // source, so every later stage works on that new bitmap instead.
                    fragment.resultBitmap = BitmapUtils.applyAdjustment(fragment.effectSettings.adjustment, copy);
                }
                if (fragment.isActive()) {
                    // All later stages draw into this one bitmap in place.
                    Bitmap bitmap = fragment.resultBitmap;
                    int filter = fragment.effectSettings.filterIndex;
                    // Only filter values 1 to 22 match a case; 0, negatives and values above 22
                    // leave the pixels as they are. For example filterIndex 5 gives case 4 and
                    // filterPaint5.
                    if (filter <= 22) {
                        // Filters are numbered from 1; 0 means no filter
                        switch (filter - 1) {
                            case 0:
                                // Each case redraws the bitmap onto itself through that filter's
                                // Paint, so the change comes only from that Paint's settings.
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint1);
                                break;
                            case 1:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint2);
                                break;
                            case 2:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint3);
                                break;
                            case 3:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint4);
                                break;
                            case 4:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint5);
                                break;
                            case 5:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint6);
                                break;
                            case 6:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint7);
                                break;
                            case 7:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint8);
                                break;
                            case 8:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint9);
                                break;
                            case 9:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint10);
                                break;
                            case 10:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint11);
                                break;
                            case 11:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint12);
                                break;
                            case 12:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint13);
                                break;
                            case 13:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint14);
                                break;
                            case 14:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint15);
                                break;
                            case 15:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint16);
                                break;
                            case 16:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint17);
                                break;
                            case 17:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint18);
                                break;
                            case 18:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint19);
                                break;
                            case 19:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint20);
                                break;
                            case 20:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint21);
                                break;
                            case 21:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.filterPaint22);
                                break;
                        }
                    }
                    int overlay = fragment.effectSettings.overlayIndex;
                    Bitmap overlayBitmap;
                    if (fragment.isActive()) {
                        // Overlay decoding uses ARGB_8888 and decodes at full size when
                        // availableMemory() reports more than 1.024E07. Otherwise inSampleSize 2
                        // halves each side, so 2000x1500 decodes as 1000x750.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        if (ImageConstants.availableMemory() > 1.024E07) {
                            options.inSampleSize = 1;
                        } else {
                            options.inSampleSize = 2;
                        }
                        if (overlay > 0) {
                            int[] overlayResIds = ImageConstants.overlayResIds;
                            // Only indices 1 to 27 load an overlay; 0 and 28 or more leave
                            // overlayBitmap null and skip the overlay stage.
                            if (overlay < 28) {
                                overlayBitmap = BitmapFactory.decodeResource(fragment.resources(), overlayResIds[overlay], options);
                                Bitmap.Config config = overlayBitmap.getConfig();
                                Bitmap.Config argb = Bitmap.Config.ARGB_8888;
                                // A decode in another config is converted, and the original is
                                // recycled only when copy() returned a different object.
                                if (config != argb) {
                                    Bitmap converted = overlayBitmap.copy(argb, false);
                                    if (converted != overlayBitmap) {
                                        overlayBitmap.recycle();
                                    }
                                    overlayBitmap = converted;
                                }
                                int width = overlayBitmap.getWidth();
                                int height = overlayBitmap.getHeight();
                                int viewHeight = fragment.viewHeight;
                                int viewWidth = fragment.viewWidth;
                                // Match the overlay's orientation to the view
                                if (viewHeight > viewWidth && height < width || viewHeight < viewWidth && height > width) {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(90.0F);
                                    Bitmap rotated = Bitmap.createBitmap(overlayBitmap, 0, 0, overlayBitmap.getWidth(),
                                            overlayBitmap.getHeight(), matrix, true);
                                    if (rotated != overlayBitmap) {
                                        overlayBitmap.recycle();
                                    }
                                    overlayBitmap = rotated;
                                }
                            } else {
                                overlayBitmap = null;
                            }
                        } else {
                            overlayBitmap = null;
                        }
                    } else {
                        overlayBitmap = null;
                    }
                    // overlayIndex 2 draws with no transfer mode, plainly over the image; every
                    // other overlay uses SCREEN.
                    if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                        int blendType;
                        if (fragment.effectSettings.overlayIndex == 2) {
                            blendType = 2;
                        } else {
                            blendType = 1;
                        }
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setFilterBitmap(true);
                        PorterDuff.Mode mode = PorterDuff.Mode.SCREEN;
                        PorterDuff.Mode blendMode = blendType == 0 ? PorterDuff.Mode.OVERLAY : mode;
                        PorterDuffXfermode xfermode = new PorterDuffXfermode(blendMode);
                        paint.setXfermode(blendType == 2 ? null : xfermode);
                        Matrix matrix = new Matrix();
                        // The overlay is stretched to the image's exact size on each axis, and the
                        // aspect ratio is not kept: a 500x400 overlay on a 1000x600 image scales
                        // by 2.0 and 1.5.
                        float scaleX = (float) bitmap.getWidth() / overlayBitmap.getWidth();
                        float scaleY = (float) bitmap.getHeight() / overlayBitmap.getHeight();
                        matrix.reset();
                        Canvas canvas = new Canvas(bitmap);
                        matrix.postScale(scaleX, scaleY);
                        canvas.drawBitmap(overlayBitmap, matrix, paint);
                    }
                    int blend = fragment.effectSettings.blendIndex;
                    // Blend index 0 skips this stage. blendModes[blend] picks the mode: 1 is
                    // MULTIPLY, 2 is OVERLAY and any other value keeps SCREEN.
                    if (blend != 0 && fragment.isActive()) {
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        PorterDuff.Mode mode = PorterDuff.Mode.SCREEN;
                        int modeType = ImageConstants.blendModes[blend];
                        if (modeType == 1) {
                            mode = PorterDuff.Mode.MULTIPLY;
                        } else if (modeType == 2) {
                            mode = PorterDuff.Mode.OVERLAY;
                        }
                        paint.setXfermode(new PorterDuffXfermode(mode));
                        Matrix matrix = new Matrix();
                        // The same memory test as for the overlay chooses between full size and
                        // half size, but the config is left at the decoder default here.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        if (ImageConstants.availableMemory() > 1.024E07) {
                            options.inSampleSize = 1;
                        } else {
                            options.inSampleSize = 2;
                        }
                        Bitmap blendBitmap = BitmapFactory.decodeResource(fragment.resources(), ImageConstants.blendResIds[blend], options);
                        float scaleX = (float) bitmap.getWidth() / blendBitmap.getWidth();
                        float scaleY = (float) bitmap.getHeight() / blendBitmap.getHeight();
                        matrix.reset();
                        Canvas canvas = new Canvas(bitmap);
                        matrix.postScale(scaleX, scaleY);
                        canvas.drawBitmap(blendBitmap, matrix, paint);
                        // The texture is decoded on each run and recycled once it is drawn.
                        if (bitmap != blendBitmap) {
                            blendBitmap.recycle();
                        }
                    }
                    int frame = fragment.effectSettings.frameIndex;
                    // The frame stage runs while holding the fragment's monitor, so it cannot
                    // overlap other code that synchronizes on the same fragment.
                    synchronized (fragment) {
                        if (fragment.isActive() && frame != 0) {
                            int[] frameResIds = ImageConstants.frameResIds;
                            // Frames 1 to 45 are drawn, and 46 or more is ignored. The frame is
                            // decoded without options, at full size, and stretched to the image
                            // like the overlay.
                            if (46 > frame) {
                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                Matrix matrix = new Matrix();
                                Bitmap frameBitmap = BitmapFactory.decodeResource(fragment.resources(), frameResIds[frame]);
                                float scaleX = (float) bitmap.getWidth() / frameBitmap.getWidth();
                                float scaleY = (float) bitmap.getHeight() / frameBitmap.getHeight();
                                matrix.reset();
                                Canvas canvas = new Canvas(bitmap);
                                matrix.postScale(scaleX, scaleY);
                                canvas.drawBitmap(frameBitmap, matrix, paint);
                                if (bitmap != frameBitmap) {
                                    frameBitmap.recycle();
                                }
                            }
                        }
                    }
                    Canvas canvas = new Canvas(bitmap);
                    if (fragment.effectSettings.filterIndex < 22) {
                        canvas.drawBitmap(bitmap, 0.0F, 0.0F, new Paint());
                    }
                } else {
                    // The fragment went inactive mid-render. cancel(true) interrupts this thread
                    // and makes done() take the CancellationException path, which posts message 3
                    // instead of 1.
                    task.future.cancel(true);
                }
            }
            return null;
        }
    };
    /**
     * Wraps worker so that completion, whether normal, failed or cancelled, is reported through
     * done().
     */
    public final FutureTask<Result> future = new FutureTask<Result>(this.worker) {
        @Override
        public final void done() {
            Result result = null;
            try {
                // get() does not block here because done() runs only after the future has
                // completed.
                result = this.get();
            } catch (final InterruptedException e) {
                // An interrupt falls through and still posts message 1 with a null result.
                Log.w("AsyncTask", e);
            } catch (final ExecutionException e) {
                // An exception from call() is rethrown with its cause on the pool thread, and no
                // message is posted for it.
                throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
            } catch (final CancellationException e) {
                // Message 3 carries null data. MainHandler closes the dialog and marks the task
                // finished.
                BackgroundTask.handler.obtainMessage(3, new TaskResult(BackgroundTask.this, null)).sendToTarget();
                return;
            } catch (final Throwable t) {
                new RuntimeException("An error occured while executing doInBackground()", t);
            }
            // The result is wrapped in a one-element array because MainHandler reads data[0].
            BackgroundTask.handler.obtainMessage(1, new TaskResult(BackgroundTask.this, new Object[] { result })).sendToTarget();
        }
    };
    /**
     * Set to 1 by the constructor, 2 by execute() and 3 at the end. It is volatile so writes on
     * one thread are seen by the others.
     */
    public volatile int status;
    /**
     * Payload of the most recent handleMessage call; the handler reads the task through this
     * field.
     */
    public static TaskResult lastResult;
    /**
     * Lazy cache for stateSwitchTable(); it is null until that method first runs.
     */
    public static int[] switchCache;

    // Maps task states to their switch cases, built on first use
    private static int[] stateSwitchTable() {
        int[] array = BackgroundTask.switchCache;
        if (array != null) {
            return array;
        }
        // The index is status minus 1 and the value is the switch case. Status 2 reads array[1] =
        // 2 (running) and status 3 reads array[2] = 3 (finished).
        array = new int[3];
        try {
            array[2] = 3;
        } catch (NoSuchFieldError ex) {}
        try {
            array[0] = 1;
        } catch (NoSuchFieldError ex2) {}
        try {
            array[1] = 2;
        } catch (NoSuchFieldError ex3) {}
        // Concurrent first calls may each build a table, but the contents are identical, so either
        // result serves.
        switchCache = array;
        return array;
    }

    public BackgroundTask() {
        // 1 is the only status execute() accepts.
        this.status = 1;
    }

    /**
     * Call at most once per task. Status 1 proceeds, while status 2 or 3 throws
     * IllegalStateException through stateSwitchTable(). The task is marked running before the
     * dialog or the executor is touched.
     */
    public final void execute(final Object... parameters) {
        if (this.status != 1) {
            switch (stateSwitchTable()[this.status - 1]) {
                case 2: {
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                }
                case 3: {
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                }
                default: {
                    break;
                }
            }
        }
        this.status = 2;
        EffectFragment.EffectTask task = (EffectFragment.EffectTask) this;
        try {
            (task.progressDialog = new ProgressDialog(task.fragment.hostActivity)).setMessage("Please Wait...");
            task.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parameters are stored on the callable before submission, so they are in place before
        // call() can run.
        this.worker.params = (Params[])parameters;
        // The FutureTask is submitted rather than worker, so done() fires when rendering ends.
        executor.execute(this.future);
    }

    /**
     * Callable that also carries the parameters passed to execute().
     */
    public abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
        public Params[] params;
    }

    /**
     * Message 1 finishes a task and message 3 ends a cancelled one. Message 2 only records
     * lastResult, and unknown codes return early.
     */
    public static final class MainHandler extends Handler {
        @Override
        public final void handleMessage(final Message message) {
            // Every message must carry a TaskResult, and it is stored in lastResult before
            // dispatch.
            BackgroundTask.lastResult = (TaskResult)message.obj;
            switch (message.what) {
                case 1: {
                    final BackgroundTask backgroundTask = BackgroundTask.lastResult.task;
                    final Object result = BackgroundTask.lastResult.data[0];
                    EffectFragment.EffectTask task = (EffectFragment.EffectTask) backgroundTask;
                    try {
                        // Dismiss failures are only printed, so the preview update below still
                        // runs.
                        task.progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This is skipped if the fragment closed in the meantime, but the task is
                    // marked finished either way.
                    if (task.fragment.isActive()) {
                        EffectFragment fragment = task.fragment;
                        EffectFragment.EffectListener listener = fragment.effectListener;
                        Bitmap bitmap = fragment.resultBitmap;
                        // Precondition: effectListener is a ListenerWrapper. The same bitmap
                        // object goes to the preview ImageView and to currentBitmap.
                        ListenerWrapper wrapper = (ListenerWrapper) listener;
                        wrapper.listener.previewImage.setImageBitmap(bitmap);
                        wrapper.listener.currentBitmap = bitmap;
                    }
                    // Set once the task ends, after which execute() rejects reuse.
                    backgroundTask.status = 3;
                    BackgroundTask.lastResult.task.getClass();
                    break;
                }
                case 2: {
                    BackgroundTask.lastResult.task.getClass();
                    break;
                }
                case 3: {
                    ((EffectFragment.EffectTask) BackgroundTask.lastResult.task).progressDialog.dismiss();
                    BackgroundTask.lastResult.task.status = 3;
                    break;
                }
                default: {
                    return;
                }
            }
            BackgroundTask.lastResult.task.getClass();
        }
    }

    /**
     * Pairs a task with its message payload. data is a one-element array for message 1 and null
     * for message 3.
     */
    public static final class TaskResult<Data> {
        public final BackgroundTask task;
        public final Data[] data;

        public TaskResult(final BackgroundTask task, final Data... data) {
            this.task = task;
            this.data = data;
        }
    }
}
