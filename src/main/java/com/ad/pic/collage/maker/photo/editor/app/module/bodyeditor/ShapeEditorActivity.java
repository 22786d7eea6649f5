/*
 * Loads the first image path from the "albumFiles" intent extra into an ImageView, using a
 * background task that crops it around the screen centre behind a loading dialog. Each body tool
 * button opens JustCheckActivity with a "function" extra and its own request code. When a tool
 * returns RESULT_OK, the view is reloaded from the static BitmapHolder.bitmap, so that shared
 * holder carries edits back and forth. Saving snapshots the ImageView into AppState.currentBitmap
 * and opens the preview screen. onCreate also requests banner, interstitial and native ads.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor;

import adlistener.AdListenerImpl;
import util.LoadingState;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import application.PickCollageApp;

import app.ads.AdManager;
import com.google.android.gms.ads.AdSize;
import app.collage.AppState;
import app.collage.DiscardDialogHelper;
import app.editor.support.BitmapHolder;
import app.editor.support.CollageAppCheckTask;
import app.editor.support.LoadingDialog;
import app.editor.support.ShapeActivityCallback;
import app.editor.support.ShapeDecisionCallback;
import editor.Utils;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

public class ShapeEditorActivity extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * Replaced in onCreate by the intent extra, so the clear() there only empties the initial
     * list; a missing extra or an empty list makes the get(0) call throw.
     */
    public ArrayList<String> albumFiles = new ArrayList<String>();
    /**
     * Half the screen size in pixels, set in onCreate before the load task starts and read from
     * its background thread; for a 1080x2340 screen, centerX is 540 and centerY is 1170.
     */
    public int centerX;
    public int centerY;
    public FrameLayout bannerAdsParent = null;
    public FrameLayout adsParent = null;
    /**
     * True only when an interstitial already existed at creation; it decides whether saving goes
     * through the delayed CollageAppCheckTask or runs at once.
     */
    public boolean adReady = false;

    public ImageView imageView;
    public ShapeEditorActivity.ImageLoadTask loadTask;

    /**
     * Runs the crop off the main thread; onPreExecute and onPostExecute run on the main thread, so
     * showing and dismissing the dialog and touching the view happen there.
     */
    public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        public LoadingDialog progressDialog;

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            LoadingDialog dialog = new LoadingDialog(ShapeEditorActivity.this);
            progressDialog = dialog;
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            progressDialog.show();
        }

        @Override
        public final Bitmap doInBackground(String... strArr) {
            // Only the first path is used, even if the list holds more.
            String str = strArr[0];
            ShapeEditorActivity shapeEditorActivity = ShapeEditorActivity.this;
            return Utils.getCroppedBitmap(shapeEditorActivity.centerX, shapeEditorActivity.centerY, str);
        }

        @Override
        public final void onPostExecute(Bitmap bitmap) {
            progressDialog.dismiss();
            // Publishing to the holder before display gives onActivityResult the same bitmap
            // source that the tool screens write back to.
            BitmapHolder.bitmap = bitmap;
            imageView.setImageBitmap(bitmap);
        }
    }

    public class SaveCallback implements PickCollageApp.InitCallback {
        public SaveCallback() {
        }

        @Override
        public void onResult(boolean z) {
            // The flag is ignored, so every result, including false, starts the save on the shared
            // thread pool.
            new SaveBitmapTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    public final class SaveBitmapTask extends AsyncTask<Void, Void, File> {
    public SaveBitmapTask() {
    }
    public LoadingDialog progressDialog;
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = new LoadingDialog(ShapeEditorActivity.this);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            progressDialog.show();
        }

        @SuppressLint("WrongThread")
        @Override
        public final File doInBackground(Void... voids) {
            int length = AppState.pageIndex;
            View view = imageView;
            // The snapshot has the view's laid-out size, not the source bitmap's, and includes any
            // scaling the ImageView applies; Bitmap.createBitmap throws if either size is zero.
            Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(createBitmap));
            AppState.currentBitmap = createBitmap;
            // The File result is always null; the saved image reaches the preview screen only
            // through AppState.currentBitmap.
            return null;
        }

        @Override
        public final void onPostExecute(File file) {
            super.onPostExecute(file);
            progressDialog.dismiss();
            Intent intent = new Intent(ShapeEditorActivity.this, PreviewSavedMediaActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK, so cancelled tools leave the image as it was. A request code must
        // appear in this list for a tool's result to be shown; the list also has codes that
        // onClick here never uses.
        if (i2 == -1 && (i == 456 || i == 123 || i == 213 || i == 10 || i == 21 || i == 22 || i == 23 || i == 27
                || i == 28 || i == 29 || i== 30)) {
            imageView.setImageBitmap(BitmapHolder.bitmap);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnBack:
                onBackPressed();
                break;

            // Every tool case follows the same pattern, and only the "function" string and request
            // code differ; a new tool needs both plus an entry in the onActivityResult list.
            case R.id.btnSlim:
                Intent intent = new Intent(this, JustCheckActivity.class);
                intent.putExtra("function", "slim");
                startActivityForResult(intent, 456);
            break;
            case R.id.waist:
                Intent intent2 = new Intent(this, JustCheckActivity.class);
                intent2.putExtra("function", "waist");
                startActivityForResult(intent2, 10);
            break;
            case R.id.hip:
                Intent intent3 = new Intent(this, JustCheckActivity.class);
                intent3.putExtra("function", "hips");
                startActivityForResult(intent3, 21);
            break;
            case R.id.btnHeight:
                Intent intent4 = new Intent(this, JustCheckActivity.class);
                intent4.putExtra("function", "height");
                startActivityForResult(intent4, 27);
            break;
            case R.id.chest:
                Intent intent5 = new Intent(this, JustCheckActivity.class);
                intent5.putExtra("function", "chest");
                startActivityForResult(intent5, 30);
            break;
            case R.id.btnFace:
                Intent intent6 = new Intent(this, JustCheckActivity.class);
                intent6.putExtra("function", "enhance");
                startActivityForResult(intent6, 29);
            break;
            case R.id.btnManual:
                Intent intent7 = new Intent(this, JustCheckActivity.class);
                intent7.putExtra("function", "manual");
                startActivityForResult(intent7, 28);
                break;
            case R.id.btnSave:
                PickCollageApp.InitCallback callback = new SaveCallback();
                    // With an ad ready, a loading indicator is shown and CollageAppCheckTask is
                    // posted to the main looper 800 ms later, holding the same callback. Otherwise
                    // the save starts immediately.
                    if (adReady) {
                        LoadingState.show(this);
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new CollageAppCheckTask(this, callback), 800L);
                    } else {
                        callback.onResult(false);
                    }
            break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_editor);

        Window window = this.getWindow();
        // This is Integer.MIN_VALUE, the bit of
        // WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. The window must have it
        // for setStatusBarColor to have an effect.
        window.addFlags(-2147483648);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.primary_color));

        bannerAdsParent = (FrameLayout) findViewById(R.id.banner_ads_parent);

        AdManager adManager = ((PickCollageApp) getApplication()).appContainer.getAdManager();
        FrameLayout layout = bannerAdsParent;
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        // The adaptive banner needs its width in dp, found as pixels divided by density; for
        // example, 1080 px at density 2.75 gives 392 dp after int truncation.
        float density = metrics.density;
        float adWidth = (float) bannerAdsParent.getWidth();
        // Fall back to the screen width while the container has not been laid out yet
        if (adWidth == 0.0F) {
            adWidth = (float) metrics.widthPixels;
        }
        adManager.loadBanner(this,
                layout,
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidth / density)),
                new AdListenerImpl());

        // A new interstitial is requested only when none is held, and ShapeDecisionCallback
        // receives this activity to handle that load.
        if (((PickCollageApp) getApplication()).appContainer.getAdManager().getInterstitialAd() == null) {
            ((PickCollageApp) getApplication()).appContainer.getAdManager()
                    .loadInterstitial(this, new ShapeDecisionCallback(this));
        } else {
            adReady = true;
        }

        adsParent = (FrameLayout) findViewById(R.id.ads_parent);

        // Because of this guard, the isAdsRemoved value passed below is always false.
        if (!((PickCollageApp) getApplication()).appContainer.getAdConfig().isAdsRemoved(false)) {
            ((PickCollageApp) getApplication()).appContainer.getAdManager()
                    .loadNativeAd(this,
                            ((PickCollageApp) getApplication()).appContainer.getAdConfig().isAdsRemoved(false),
                            "native_small_button_start",
                            adsParent,
                            false,
                            new ShapeActivityCallback(this));
        }

        imageView = findViewById(R.id.imageView1);
        albumFiles.clear();
        albumFiles = getIntent().getStringArrayListExtra("albumFiles");
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        centerX = displayMetrics.widthPixels / 2;
        centerY = displayMetrics.heightPixels / 2;
        // Cancels any earlier load before replacing it; on a freshly created activity the field is
        // still null.
        AsyncTask asyncTask = this.loadTask;
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
        this.loadTask = new ShapeEditorActivity.ImageLoadTask();
        this.loadTask.execute(new String[]{this.albumFiles.get(0)});
        this.findViewById(R.id.btnSlim).setOnClickListener(this);
        this.findViewById(R.id.btnSave).setOnClickListener(this);
        this.findViewById(R.id.btnBack).setOnClickListener(this);
        this.findViewById(R.id.waist).setOnClickListener(this);
        this.findViewById(R.id.hip).setOnClickListener(this);
        this.findViewById(R.id.chest).setOnClickListener(this);
        this.findViewById(R.id.btnFace).setOnClickListener(this);
        this.findViewById(R.id.btnHeight).setOnClickListener(this);
        this.findViewById(R.id.btnManual).setOnClickListener(this);
    }

    @Override
    public final void onBackPressed() {
        // Only the confirm callback navigates; its value is ignored. CLEAR_TOP with NEW_TASK
        // brings the home screen forward and clears the activities above it, including this
        // editor, when home is already in the stack.
        DiscardDialogHelper.showDiscardDialog(
                this,
                "Discard Changes",
                "Are you sure you want to discard this image?",
                value -> {
                    Intent intent = new Intent(this, HomeMainNavActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
        );
    }

}
