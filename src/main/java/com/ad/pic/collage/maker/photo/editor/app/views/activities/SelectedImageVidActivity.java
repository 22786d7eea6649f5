/*
 * Shows the photos picked for a video in a two-column grid that can be reordered by drag, and
 * leads on to the picture-to-video screen. On creation it may load a native ad, wires the adapter
 * and drag helper to each other, and shows an import hint panel. The panel's animations and its OK
 * button appear 1.5 seconds later. A static instance gives the hint animations and the progress
 * dialog their context. The play button opens a non-cancelable progress dialog and starts the
 * video screen; onResume dismisses that dialog when the user comes back.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.PickCollageApp;

import app.binding.GridBinding;
import app.collage.AppState;
import app.collage.DiscardDialogHelper;
import app.collage.tasks.NativeAdListener;
import app.creation.SelectedImageAdapter;
import app.dragdrop.DragSwipeHelper;
import app.listeners.EmptyCallback;
import app.listeners.ValueCallback;
import androidx.core.content.ContextCompat;

import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.module.picToMovie.PictureToVideoActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;

public class SelectedImageVidActivity extends AppCompatActivity {

    public ImageButton playButton;
    public GridBinding binding;
    public SelectedImageAdapter adapter;
    public ImageButton backButton;
    public DragSwipeHelper dragHelper;
    /**
     * Static reference to the most recently created screen; it is set in onCreate and later used
     * as the context for animations and the progress dialog.
     */
    public static SelectedImageVidActivity instance;
    public ProgressDialog progressDialog = null;

    @Override
    public final void onBackPressed() {
        // Leaving needs confirmation: only a true result from the discard dialog starts the home
        // screen and then runs the default back behaviour, which finishes this screen.
        DiscardDialogHelper.showDiscardDialog(SelectedImageVidActivity.this, "", "", new ValueCallback() {
            @Override
            public void onChanged(Boolean result) {
                if (result) {
                    Intent intent = new Intent(SelectedImageVidActivity.this, HomeMainNavActivity.class);
                    // Uses the same intent flags as the launch of the video screen in the play
                    // handler.
                    intent.setFlags(67141632);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    SelectedImageVidActivity.super.onBackPressed();
                }
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through data binding with no parent, so the binding's root
        // becomes the whole content view.
        binding = (GridBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_selected_image_vid, null, false);
        setContentView(binding.getRoot());
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.primary_color));

        // The native ad is requested only when the app's ad settings say ads are not removed; it
        // is placed in the binding's frame layout.
        if (
                !((PickCollageApp) getApplication())
                .getAppContainer().getAdConfig().isAdsRemoved(false)) {
            ((PickCollageApp) getApplication())
                .getAppContainer().getAdManager()
                .loadNativeAd(
                    this,
                    ((PickCollageApp) getApplication())
                        .getAppContainer().getAdConfig().isAdsRemoved(false),
                    "native_small_button_start",
                    binding.frameLayout, false,
                    new NativeAdListener(SelectedImageVidActivity.this)
                );
        }
        // Must be set before the hint animations and the play handler, which use it as their
        // context.
        instance = this;

        binding.titleView.setText("Arranges Photos");
        backButton = binding.backButton;
        playButton = binding.saveButton;

        playButton.setVisibility(View.VISIBLE);

        Log.e("createImagelist", "list" + AppState.selectedPaths);
        dragHelper = new DragSwipeHelper();
        binding.gridRecycler
                .setLayoutManager(new GridLayoutManager(this, 2));
        binding.gridRecycler.setHasFixedSize(true);
        // The adapter works directly on the shared AppState.selectedPaths list. Through the holder
        // it can reach this screen.
        adapter = new SelectedImageAdapter(AppState.selectedPaths, SelectedImageVidActivity.this,
                new ScaleTypeHolder(SelectedImageVidActivity.this));
        // Adapter and drag helper are linked both ways so each can reach the other.
        adapter.dragHelper = dragHelper;
        binding.gridRecycler.setAdapter(adapter);

        // Attach the drag helper to the grid, detaching it from any list it was attached to before
        dragHelper.attachToRecyclerView(binding.gridRecycler);
        dragHelper.adapter = adapter;

        backButton.setOnClickListener(v -> onBackPressed());

        // The flag is raised before the panel is inflated, so the delayed runnable treats the
        // panel as showing unless the user has dismissed it first.
        importPanelVisible = true;
        ((ViewStub) findViewById(R.id.stub_import)).inflate();
        // Tapping the panel hides both the panel and the OK button and clears the flag.
        findViewById(R.id.panel_import).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                importPanelVisible = false;
                v.setVisibility(View.GONE);
                ((Button) findViewById(R.id.btnOK)).setVisibility(View.GONE);
            }
        });



        ImageView arrowUp = (ImageView) findViewById(R.id.ivUp);
        ImageView arrowDown = (ImageView) findViewById(R.id.ivDown);
        ImageView sampleImage = (ImageView) findViewById(R.id.ivImage);
        ImageView hand = (ImageView) findViewById(R.id.ivHand);

        // The hand animation starts at once; the arrows, sample image and OK button follow in the
        // runnable posted 1.5 s later.
        Animation animation = AnimationUtils.loadAnimation(instance, R.anim.hand_come);
        hand.startAnimation(animation);

        Handler handler = new Handler();

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Animation arrowAnimation = AnimationUtils.loadAnimation(instance, R.anim.arrow_fadein_out);
                arrowUp.startAnimation(arrowAnimation);
                arrowDown.startAnimation(AnimationUtils.loadAnimation(instance, R.anim.arrow_fadein_out));

                Animation imageAnimation = AnimationUtils.loadAnimation(instance, R.anim.image_vibrate);
                sampleImage.startAnimation(imageAnimation);

                // The OK button appears only if the panel was not dismissed during the delay.
                if (importPanelVisible) {
                    ((Button) findViewById(R.id.btnOK)).setVisibility(View.VISIBLE);
                }

                ((Button) findViewById(R.id.btnOK)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findViewById(R.id.panel_import).setVisibility(View.GONE);
                        v.setVisibility(View.GONE);
                        importPanelVisible = false;
                    }
                });
            }
        };

        handler.postDelayed(runnable, 1500);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens unless AppState.pageIndex is above zero.
                if (AppState.pageIndex > 0) {
                    // The dialog cannot be cancelled, so it stays on screen until onResume
                    // dismisses it after the user returns here.
                    progressDialog = new ProgressDialog(SelectedImageVidActivity.instance);
                    progressDialog.setMessage("Processing images...");
                    progressDialog.setCancelable(false); // Set to true if you want the user to be able to cancel it
                    progressDialog.show();

                    Intent intent = new Intent(SelectedImageVidActivity.this, PictureToVideoActivity.class);
                    // The ordered selected paths go to the video screen under the "pictureList"
                    // key.
                    intent.putStringArrayListExtra("pictureList", AppState.selectedPaths);
                    intent.setFlags(67141632);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shared by the panel tap handler, the delayed hint runnable and the OK button, so that a
     * dismissed panel never shows its OK button again.
     */
    public boolean importPanelVisible;

    /**
     * Gives the grid's adapter the screen whose fit buttons and list it works on.
     */
    public static final class ScaleTypeHolder implements EmptyCallback {
        /**
         * The fit-center and fill-bounds click listeners reach the grid adapter through this
         * reference.
         */
        public final SelectedImageVidActivity activity;

        public ScaleTypeHolder(SelectedImageVidActivity activity) {
            this.activity = activity;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The dialog is null until the play button has been tapped with a positive page index, so
        // this dismisses only a dialog that was actually shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
