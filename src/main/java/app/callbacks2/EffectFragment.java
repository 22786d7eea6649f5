/*
 * Holds the editor's effect lists (filters, overlays, blends and frames) and an adjustment seek
 * bar. saveSelectionsToParams copies the four list positions held in effectParams into
 * effectSettings. The seek bar writes its level into effectSettings directly. Both paths end in
 * render, which starts a new EffectTask only after setup has supplied a source bitmap and the
 * fragment is attached to a host that is not finishing. The constructor builds the 22 filter
 * paints once, one for each filter number from filterMatrix.
 */
package app.callbacks2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.pic.collage.maker.photo.editor.app.R;

import app.collage.BackgroundTask;
import app.creation.FilterAdapter;
import editor.ImageConstants;

/**
 * The photo editor's effects panel: a filter, an overlay, a blend and a frame picked from four
 * lists, and an adjustment level. Each change renders the source bitmap again, off the main
 * thread, into the host's preview.
 */
public final class EffectFragment extends Fragment {
    /** Told of a finished render; the host's wrapper is one. */
    public interface EffectListener {
    }

    /** The listener shape the host's wrapper implements. */
    public interface EffectCallback extends EffectListener {
    }

    /** The positions picked in the four lists. */
    public static final class EffectParams {
        /**
         * Position in the filter list; saveSelectionsToParams copies it to filterIndex.
         */
        public int effectIndex;
        /**
         * Position in the overlay list; copied to overlayIndex.
         */
        public int firstSliderPosition;
        /**
         * Position in the blend list; copied to blendIndex.
         */
        public int secondSliderPosition;
        /**
         * Position in the frame list; copied to frameIndex.
         */
        public int thirdSliderPosition;
    }

    /** The effects the next render applies; index 0 means none. */
    public static final class EffectSettings {
        /**
         * The seek bar's progress, taken only when the user lifts the thumb.
         */
        public int adjustment;
        public int filterIndex;
        public int overlayIndex;
        public int blendIndex;
        public int frameIndex;
    }

    /** One render of the effects, run by BackgroundTask. */
    public static final class EffectTask extends BackgroundTask<Object, Object, Object> {
        public final EffectFragment fragment;
        public ProgressDialog progressDialog;

        public EffectTask(EffectFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Positions waiting to be applied. They take effect only when saveSelectionsToParams copies
     * them into effectSettings.
     */
    public final EffectParams effectParams = new EffectParams();
    public final EffectSettings effectSettings = new EffectSettings();
    public Bitmap sourceBitmap;
    /**
     * Set to null by render before every new task starts.
     */
    public Bitmap resultBitmap;
    public Activity hostActivity;
    public EffectListener effectListener;
    public int viewWidth;
    public int viewHeight;
    /**
     * Paint n carries the colour filter of filterMatrix(n), so filterPaint1 is grey and
     * filterPaint22 is the strongest cool step.
     */
    public Paint filterPaint1, filterPaint2, filterPaint3, filterPaint4, filterPaint5, filterPaint6, filterPaint7,
            filterPaint8, filterPaint9, filterPaint10, filterPaint11, filterPaint12, filterPaint13, filterPaint14,
            filterPaint15, filterPaint16, filterPaint17, filterPaint18, filterPaint19, filterPaint20, filterPaint21,
            filterPaint22;

    public EffectFragment() {
        Paint[] paints = new Paint[22];
        for (int i = 0; i < paints.length; i++) {
            paints[i] = new Paint();
            // i + 1 maps array slots 0 to 21 onto filter numbers 1 to 22.
            paints[i].setColorFilter(new ColorMatrixColorFilter(filterMatrix(i + 1)));
        }
        filterPaint1 = paints[0]; filterPaint2 = paints[1]; filterPaint3 = paints[2]; filterPaint4 = paints[3];
        filterPaint5 = paints[4]; filterPaint6 = paints[5]; filterPaint7 = paints[6]; filterPaint8 = paints[7];
        filterPaint9 = paints[8]; filterPaint10 = paints[9]; filterPaint11 = paints[10]; filterPaint12 = paints[11];
        filterPaint13 = paints[12]; filterPaint14 = paints[13]; filterPaint15 = paints[14]; filterPaint16 = paints[15];
        filterPaint17 = paints[16]; filterPaint18 = paints[17]; filterPaint19 = paints[18]; filterPaint20 = paints[19];
        filterPaint21 = paints[20]; filterPaint22 = paints[21];
    }

    /** Filter n (1 to 22): grey, sepia, negative, then saturation, warm and cool steps. */
    public static ColorMatrix filterMatrix(int n) {
        ColorMatrix matrix = new ColorMatrix();
        if (n == 1) {
            // Saturation 0 gives grey: every channel becomes the same weighted mix of red, green
            // and blue.
            matrix.setSaturation(0f);
        } else if (n == 2) {
            matrix.setSaturation(0f);
            ColorMatrix tint = new ColorMatrix();
            // Grey first, then tinted. A mid grey of 128 comes out as about 137, 95 and 55, a
            // brown tone.
            tint.setScale(1.07f, 0.74f, 0.43f, 1f);
            matrix.postConcat(tint);
        } else if (n == 3) {
            // Each channel becomes 255 minus itself, with alpha kept, so 200 turns into 55.
            matrix.set(new float[] {-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
        } else if (n <= 10) {
            // Saturation 0.2 to 1.6 in steps of 0.2, leaving out 1, which would change nothing.
            matrix.setSaturation(0.2f * (n < 8 ? n - 3 : n - 2));
        } else if (n <= 16) {
            // n from 11 to 16 gives steps from 0.05 to 0.30. At 16, red is scaled by 1.3 and blue
            // by 0.7, which warms the picture.
            float step = 0.05f * (n - 10);
            matrix.setScale(1f + step, 1f, 1f - step, 1f);
        } else {
            // n from 17 to 22 mirrors the warm steps. At 22, red is scaled by 0.7 and blue by 1.3,
            // which cools the picture.
            float step = 0.05f * (n - 16);
            matrix.setScale(1f - step, 1f, 1f + step, 1f);
        }
        return matrix;
    }

    public boolean isActive() {
        // A render needs a host, a host that is not finishing, and the fragment still attached.
        // Otherwise render does nothing.
        return hostActivity != null && !hostActivity.isFinishing() && isAdded();
    }

    public Resources resources() {
        // Needs setup to have run first, because hostActivity stays null until then.
        return hostActivity.getResources();
    }

    /** Gives the panel the picture to work on and the host that shows the result. */
    public void setup(Activity activity, Bitmap source, EffectListener listener, int width, int height) {
        // Nothing renders until this has run, because render checks both sourceBitmap and the
        // host.
        hostActivity = activity;
        sourceBitmap = source;
        effectListener = listener;
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_effect, container, false);
        // Arrays.copyOf returns exactly 23 entries, cutting a longer array and padding a shorter
        // one with 0. That is one entry for index 0 plus one for each of the 22 filter paints.
        setUpList(view, R.id.effect_filters, java.util.Arrays.copyOf(ImageConstants.overlayResIds, 23), new EffectIndexListener(this), new EffectRefreshListenerA(this));
        setUpList(view, R.id.effect_overlays, ImageConstants.overlayResIds, new SliderPositionListenerC(this),
                new EffectRefreshListenerB(this));
        setUpList(view, R.id.effect_blends, ImageConstants.blendResIds, new SliderPositionListenerD(this),
                new EffectRefreshListenerC(this));
        setUpList(view, R.id.effect_frames, ImageConstants.frameResIds, new SliderPositionListenerE(this),
                new EffectRefreshListenerD(this));
        ((SeekBar) view.findViewById(R.id.effect_adjustment)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reading the level only on release means dragging the thumb starts one render,
                // not one per step.
                effectSettings.adjustment = seekBar.getProgress();
                render();
            }
        });
        return view;
    }

    private void setUpList(View root, int id, int[] items, FilterAdapter.OnItemSelectedListener itemListener,
            FilterAdapter.OnSelectionChangedListener changeListener) {
        RecyclerView list = root.findViewById(id);
        // requireContext works here because onCreateView runs while the fragment is attached.
        list.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        FilterAdapter adapter = new FilterAdapter(items, changeListener, R.color.primary_color);
        // The item listener is set after construction, because the adapter's constructor takes
        // only the change listener.
        adapter.itemListener = itemListener;
        list.setAdapter(adapter);
    }

    /** Applies the picked positions and renders again. */
    public void saveSelectionsToParams() {
        // All four positions are copied together, so the render that follows uses one consistent
        // set.
        effectSettings.filterIndex = effectParams.effectIndex;
        effectSettings.overlayIndex = effectParams.firstSliderPosition;
        effectSettings.blendIndex = effectParams.secondSliderPosition;
        effectSettings.frameIndex = effectParams.thirdSliderPosition;
        render();
    }

    public void render() {
        // Each call starts a fresh task and none is cancelled, so quick changes can start several
        // renders.
        if (sourceBitmap != null && isActive()) {
            resultBitmap = null;
            new EffectTask(this).execute();
        }
    }
}
