package app.collage.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ad.pic.collage.maker.photo.editor.app.module.collage.CollageController;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Requests one bitmap per album file, capped at the layout's piece count, and keeps every target
 * in filterList2.
 */
public final class PuzzleLoadRunnable implements Runnable {
    public final PuzzleViewActivity activity;

    public PuzzleLoadRunnable(PuzzleViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PuzzleViewActivity activity = this.activity;
        boolean bool = PuzzleViewActivity.picassoReady;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        ArrayList<Bitmap> list = new ArrayList<>();
        ArrayList<String> arrayList = activity.albumFiles;
        Intrinsics.checkNotNull(arrayList);
        int i = 0;
        int size = arrayList.size();
        CollageController abstractPuzzleLayout = activity.pieceLayout;
        Intrinsics.checkNotNull(abstractPuzzleLayout);
        // The cap is the layout's piece count. For example, 7 files with a 5-piece layout loads
        // only the first 5. An empty albumFiles loads nothing.
        if(size > abstractPuzzleLayout.getCount()) {
            abstractPuzzleLayout = activity.pieceLayout;
            Intrinsics.checkNotNull(abstractPuzzleLayout);
            size = abstractPuzzleLayout.getCount();
        }else {
            arrayList = activity.albumFiles;
            Intrinsics.checkNotNull(arrayList);
            size = arrayList.size();
        }

        // size never exceeds albumFiles' length, so get(i) stays in range.
        while(i < size) {

            // Each file gets its own collector, but all collectors share list and know the total
            // size.
            BitmapCollector target = new BitmapCollector(list, size, activity);

            // Lazily creates the shared Picasso instance.
            if (ge.r_2.m == null) {
                // The second null check inside the lock keeps two threads from both creating the
                // shared instance.
                synchronized (ge.r_2.class) {
                    if (ge.r_2.m == null) {
                        Context providerContext = PicassoProvider.u;
                        if (providerContext == null) {
                            // This throws if the provider has not received a context yet.
                            throw new IllegalStateException("context == null");
                        }
                        Context applicationContext = providerContext.getApplicationContext();
                        ge.q downloader = new ge.q(applicationContext);
                        ge.l_2 cache = new ge.l_2(applicationContext);
                        ge.s_2 service = new ge.s_2();
                        ge.r_2.e_2 transformer = ge.r_2.e_2.a;
                        ge.x_2 stats = new ge.x_2(cache);
                        ge.h_2 dispatcher = new ge.h_2(applicationContext, service, ge.r_2.l, downloader, cache, stats);
                        ge.r_2.m = new ge.r_2(applicationContext, dispatcher, cache, transformer, stats);
                    }
                }
            }
            ge.r_2 picassoInstance = ge.r_2.m;
            StringBuilder builder = new StringBuilder("file:///");
            ArrayList<String> files = activity.albumFiles;
            Intrinsics.checkNotNull(files);
            String path = builder.append(files.get(i)).toString();
            picassoInstance.getClass();
            ge.u_2 picasso;
            if (path == null) {
                picasso = new ge.u_2(picassoInstance, null);
            } else {
                if (path.trim().length() == 0) {
                    throw new IllegalArgumentException("Path must not be empty.");
                }
                Uri uri = Uri.parse(path);
                picasso = new ge.u_2(picassoInstance, uri);
            }

            int width = activity.screenWidth;
            picasso.b.a(width, width);
            ge.t_2.a_2 srcBuilder = picasso.b;
            srcBuilder.e = true;
            // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888. For example, a 1080x1080
            // bitmap takes about 2.3 MB instead of 4.7 MB.
            Bitmap.Config config = Bitmap.Config.RGB_565;
            if (config == null) {
                throw new IllegalArgumentException("config == null");
            }
            srcBuilder.f = config;

            // The start time in nanoseconds is passed to the request built below.
            long started = System.nanoTime();
            ge.d0_2.a();

            ge.t_2.a_2 data = picasso.b;
            boolean bool1;
            // The request counts as having a source when either field of its data is set.
            if(data.a != null || data.b!= 0){
                bool1=true;
            } else{
                bool1=false;
            }

            if (!bool1) {
                picasso.a.a(target);
            } else {
                ge.t_2 actualRequest = picasso.a(started);
                String key = ge.d0_2.b(actualRequest);

                // When a bitmap already exists for the key, the target receives it on this thread
                // before the next file. Otherwise an action is queued.
                Bitmap bitmap = picasso.a.d(key);
                if (bitmap != null) {
                    picasso.a.a(target);
                    target.a(bitmap);

                }else {
                    ge.a0_2 action = new ge.a0_2(picasso.a, target, actualRequest, key);
                    picasso.a.c(action);
                }
            }

            // Picasso holds targets weakly. Keeping each one here stops it from being collected
            // while its load is pending.
            activity.filterList2.add(target);
            i++;
        }
    }
}
