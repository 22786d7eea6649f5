/*
 * Decodes the image paths from the "albumFiles" extra and shows them as layers on an
 * EditorCanvasView, which the activity builds in code. A normal edit keeps only the first readable
 * picture, while a scrapbook keeps every readable one. Colour tiles set the canvas background. The
 * effects button opens a panel that edits the active picture on a separate preview, and a second
 * press writes the result back. Save renders the canvas into AppState.currentBitmap and opens
 * PreviewSavedMediaActivity. If an interstitial was already loaded at start, save first goes
 * through RegisterPickListener.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.EffectFragment;
import app.callbacks2.EffectHost;
import app.callbacks2.ListenerWrapper;
import app.collage.AppState;
import app.collage.CollageLayer;
import app.collage.DiscardDialogHelper;
import app.collage.tasks.FinishActivityCallback;
import app.collage.tasks.PhotoEditorFlagListener;
import app.collage.tasks.RegisterPickListener;
import app.creation.ImageChoiceAdapter;
import application.PickCollageApp;

/**
 * The photo editor: the picked photo ("albumFiles"), or all of them for a scrapbook, on a canvas
 * with a background colour and effects. Save hands the canvas to PreviewSavedMediaActivity.
 */
public class PhotoEditorActivity extends AppCompatActivity {
    /**
     * These are colour resource ids, not colour values, listed in the order the tiles appear.
     * applyColor takes such an id and resolves it with getColor.
     */
    public static final int[] BACKGROUND_COLORS = {R.color.white, R.color.black, R.color.tile_collage,
            R.color.tile_editor, R.color.tile_scrapbook, R.color.tile_long_image, R.color.tile_video, R.color.tile_body};

    /**
     * Boxed, and save compares it with Boolean.TRUE, so a null counts as no ad. onCreate sets it
     * true only when the ad manager already holds an interstitial.
     */
    public Boolean adLoaded = false;
    public boolean isScrapBook;
    public boolean isShape;
    /**
     * Created in onCreate only after at least one picture has decoded.
     */
    public EditorCanvasView canvasView;
    public ImageView effectPreview;
    /**
     * Both stay null until toggleEffects first opens the panel, and they are rebuilt on every
     * opening.
     */
    public EffectFragment effectFragment;
    public EffectHost effectHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        isScrapBook = getIntent().getBooleanExtra("is_scrap_book", false);
        isShape = getIntent().getBooleanExtra("is_shape", false);
        // Null when the extra is missing; pictures then stays empty and the activity finishes
        // below.
        ArrayList<String> paths = getIntent().getStringArrayListExtra("albumFiles");
        List<Bitmap> pictures = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                // decodeFile gives null for a file it can't read, and such a path is skipped
                // rather than ending the loop.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    pictures.add(bitmap);
                }
                // Outside scrapbook mode the loop stops at the first path that decodes. For
                // example, paths [unreadable, a, b] keep only a.
                if (!isScrapBook && !pictures.isEmpty()) {
                    break;
                }
            }
        }
        // Returning here skips all view setup, so the rest of onCreate only runs with at least one
        // picture.
        if (pictures.isEmpty()) {
            Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // setPictures only stores the list; the layers are built once the view gets a size.
        canvasView = new EditorCanvasView(this);
        ((FrameLayout) findViewById(R.id.editor_canvas)).addView(canvasView);
        canvasView.setPictures(pictures);
        effectPreview = findViewById(R.id.editor_effect_preview);

        RecyclerView colors = findViewById(R.id.editor_colors);
        colors.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colors.setAdapter(new ImageChoiceAdapter(BACKGROUND_COLORS, new ColorSelectListener(this), Color.TRANSPARENT,
                getColor(R.color.primary_color), true, true));

        PickCollageApp app = (PickCollageApp) getApplication();
        // When no interstitial is held yet, one is requested with PhotoEditorFlagListener, and
        // adLoaded stays false here.
        if (app.getAppContainer().getAdManager().getInterstitialAd() == null) {
            app.getAppContainer().getAdManager().loadInterstitial(this, new PhotoEditorFlagListener(this));
        } else {
            adLoaded = true;
        }

        // Routes through onBackPressed, so the on-screen back button shows the same discard dialog
        // as the system back.
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.editor_effects_button).setOnClickListener(v -> toggleEffects());
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    /** Opens the effects panel on the picture that is picked, or applies what it shows. */
    public void toggleEffects() {
        View panel = findViewById(R.id.editor_effects);
        // The panel's visibility is the toggle state: a visible panel means this press applies the
        // effect and closes.
        if (panel.getVisibility() == View.VISIBLE) {
            // Whatever effectHost holds as currentBitmap replaces the active item's picture, and
            // the canvas redraws with it.
            canvasView.activeItem().bitmap = effectHost.currentBitmap;
            canvasView.invalidate();
            effectPreview.setVisibility(View.GONE);
            panel.setVisibility(View.GONE);
            return;
        }
        // Opening works on the active layer's picture, which is shown on effectPreview while the
        // panel is up.
        Bitmap picture = canvasView.activeItem().bitmap;
        effectPreview.setImageBitmap(picture);
        effectPreview.setVisibility(View.VISIBLE);
        effectHost = new EffectHost(effectPreview, picture);
        effectFragment = new EffectFragment();
        // The fragment is given the canvas's current size along with the picture and a
        // ListenerWrapper around the new host.
        effectFragment.setup(this, picture, new ListenerWrapper(effectHost), canvasView.getWidth(), canvasView.getHeight());
        panel.setVisibility(View.VISIBLE);
        // Replaces whatever fragment the editor_effects container held.
        getSupportFragmentManager().beginTransaction().replace(R.id.editor_effects, effectFragment).commit();
    }

    /** Shows the loaded interstitial first, if there is one, then the preview. */
    public void save() {
        if (Boolean.TRUE.equals(adLoaded)) {
            // With an ad, RegisterPickListener is posted to the main looper with a callback that
            // opens the preview. Without one, the preview opens at once.
            new Handler(Looper.getMainLooper()).post(new RegisterPickListener(this, value -> openPreview()));
        } else {
            openPreview();
        }
    }

    public void openPreview() {
        // The rendered bitmap travels through the AppState static, not the intent; the preview
        // screen reads it from there.
        AppState.currentBitmap = canvasView.render();
        Intent intent = new Intent(this, PreviewSavedMediaActivity.class);
        intent.putExtra("from", "PhotoEditor");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The dialog's outcome is left to FinishActivityCallback, which is given this activity.
        DiscardDialogHelper.showDiscardDialog(this, "Discard Changes", "Are you sure you want to discard this image?",
                new FinishActivityCallback(this));
    }

    /** The interstitial shown before the preview. */
    public static final class InterstitialAdTask {
        private InterstitialAdTask() {
        }

        /** Told when the ad is closed, or was not there. */
        public interface Callback extends PickCollageApp.InitCallback {
        }
    }

    /**
     * The canvas: a background colour, and one layer a picture; a tapped picture can be dragged,
     * and springs back a little when let go.
     */
    public static final class EditorCanvasView extends View {
        /**
         * The context must be a PhotoEditorActivity; any other context fails this cast with a
         * ClassCastException.
         */
        public final PhotoEditorActivity activity;
        /**
         * One layer per picture, with the picture as the layer's first item. Later layers are
         * drawn over earlier ones.
         */
        public final List<CollageLayer> layers = new ArrayList<>();
        /**
         * Set to the top layer after layout and to the tapped layer on touch down. onDraw draws
         * this layer with currentMatrix.
         */
        public int activeLayerIndex;
        /**
         * applyOffset starts from baseMatrix. ACTION_UP resets both matrices before the
         * spring-back is posted.
         */
        public final Matrix baseMatrix = new Matrix();
        public final Matrix currentMatrix = new Matrix();
        public final Rect dirtyRect = new Rect();
        /**
         * When set, each item's bounds are outlined with it; while it is null, no outline is
         * drawn.
         */
        public Paint paint;
        public int backgroundColor = Color.WHITE;
        /**
         * ACTION_UP zeroes frameCount and stamps lastFrameNanos before posting an
         * AnimationFrameRunner.
         */
        public long lastFrameNanos;
        public int frameIntervalMs = 16;
        public long frameDelay = 16;
        public int frameCount;
        public int startOffset;
        public int midFrame = 5;
        public int totalFrames = 10;
        /**
         * Holds the pictures from setPictures until the first non-zero size, then is cleared.
         */
        private List<Bitmap> pending;
        /**
         * Updated after every event, so each MOVE delta is measured from the previous event.
         */
        private float lastX;
        private float lastY;

        public EditorCanvasView(Context context) {
            super(context);
            this.activity = (PhotoEditorActivity) context;
        }

        public void setPictures(List<Bitmap> pictures) {
            pending = pictures;
            // Asks for a layout pass so that a size, and with it onSizeChanged, can arrive.
            requestLayout();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // Layers are built once, from a real size. Because pending is cleared afterwards,
            // later size changes keep the current layers and positions.
            if (pending != null && w > 0 && h > 0) {
                layers.clear();
                int count = pending.size();
                for (int i = 0; i < count; i++) {
                    Bitmap bitmap = pending.get(i);
                    // One picture may fill the shorter side, and several get 60% of it. For a
                    // 1000×800 view the box is 800 for one picture and 480 for three.
                    float box = count == 1 ? Math.min(w, h) : Math.min(w, h) * 0.6f;
                    // Fit inside the box while keeping the aspect ratio. A 1200×600 bitmap in a
                    // 480 box scales by min(0.4, 0.8) = 0.4, giving 480×240.
                    float scale = Math.min(box / bitmap.getWidth(), box / bitmap.getHeight());
                    float width = bitmap.getWidth() * scale;
                    float height = bitmap.getHeight() * scale;
                    // Staggers the pictures diagonally by 8% of the shorter side per step, centred
                    // on the middle index. With three pictures and a shorter side of 800, the
                    // shifts are -64, 0 and +64.
                    float shift = count == 1 ? 0 : (i - (count - 1) / 2f) * Math.min(w, h) * 0.08f;
                    float left = (w - width) / 2f + shift;
                    float top = (h - height) / 2f + shift;
                    layers.add(new CollageLayer(new CollageLayer.Item(bitmap, new RectF(left, top, left + width, top + height))));
                }
                // The last picture added is topmost, so it starts as the active one.
                activeLayerIndex = layers.size() - 1;
                pending = null;
            }
        }

        public CollageLayer.Item activeItem() {
            return layers.get(activeLayerIndex).items[0];
        }

        /** The background colour, from a colour resource. */
        public void applyColor(int colorRes) {
            // The argument is a resource id, resolved here to a colour value.
            backgroundColor = getContext().getColor(colorRes);
            invalidate();
        }

        /** Moves the matrix the active picture is drawn with up by offset pixels. */
        public void applyOffset(int offset, Matrix matrix) {
            // Overwrites the matrix with baseMatrix, then moves it up, so an offset of 20 draws 20
            // pixels higher and a negative offset draws lower.
            matrix.set(baseMatrix);
            matrix.postTranslate(0, -offset);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Filling the background first clears whatever the previous frame drew.
            canvas.drawColor(backgroundColor);
            for (int i = 0; i < layers.size(); i++) {
                for (CollageLayer.Item item : layers.get(i).items) {
                    // save and restore keep the active layer's matrix from carrying over to the
                    // next item.
                    canvas.save();
                    if (i == activeLayerIndex) {
                        canvas.concat(currentMatrix);
                    }
                    // A null source rect scales the whole bitmap into bounds, so moving bounds
                    // moves the picture.
                    canvas.drawBitmap(item.bitmap, null, item.bounds, null);
                    if (paint != null) {
                        canvas.drawRect(item.bounds, paint);
                    }
                    canvas.restore();
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Searches from the top layer down, so the picture that is visible where
                    // layers overlap wins. A tap outside every picture keeps the previous active
                    // layer.
                    for (int i = layers.size() - 1; i >= 0; i--) {
                        if (layers.get(i).items[0].bounds.contains(x, y)) {
                            activeLayerIndex = i;
                            break;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves the active item even when the touch began outside every picture.
                    activeItem().bounds.offset(x - lastX, y - lastY);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    frameCount = 0;
                    baseMatrix.reset();
                    currentMatrix.reset();
                    lastFrameNanos = System.nanoTime();
                    // Posted on this view's queue, so the runner starts on the UI thread after
                    // this event returns.
                    post(new AnimationFrameRunner(this));
                    break;
                default:
                    break;
            }
            lastX = x;
            lastY = y;
            // Returning true on ACTION_DOWN keeps the MOVE and UP events coming to this view.
            return true;
        }

        /** The canvas as a bitmap of its size. */
        public Bitmap render() {
            // At least 1×1, because createBitmap rejects a zero size before the view is laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            draw(new Canvas(bitmap));
            return bitmap;
        }
    }
}
