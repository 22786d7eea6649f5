/*
 * Holds drawable tables for overlays, blends and frames, plus blendModes, which runs parallel to
 * the blends. Each list puts a 0 placeholder at index 0, so an effect index maps straight to its
 * resource. availableMemory estimates the remaining heap from Runtime figures.
 */
package editor;

import com.ad.pic.collage.maker.photo.editor.app.R;

/**
 * The effect art, by index: index 0 of each list means "none".
 */
public final class ImageConstants {
    private ImageConstants() {
    }

    /**
     * 28 entries; index n from 1 to 27 holds overlay_n.
     */
    public static final int[] overlayResIds = {0,
            R.drawable.overlay_1,
            R.drawable.overlay_2,
            R.drawable.overlay_3,
            R.drawable.overlay_4,
            R.drawable.overlay_5,
            R.drawable.overlay_6,
            R.drawable.overlay_7,
            R.drawable.overlay_8,
            R.drawable.overlay_9,
            R.drawable.overlay_10,
            R.drawable.overlay_11,
            R.drawable.overlay_12,
            R.drawable.overlay_13,
            R.drawable.overlay_14,
            R.drawable.overlay_15,
            R.drawable.overlay_16,
            R.drawable.overlay_17,
            R.drawable.overlay_18,
            R.drawable.overlay_19,
            R.drawable.overlay_20,
            R.drawable.overlay_21,
            R.drawable.overlay_22,
            R.drawable.overlay_23,
            R.drawable.overlay_24,
            R.drawable.overlay_25,
            R.drawable.overlay_26,
            R.drawable.overlay_27};

    /**
     * 13 entries, the same length as blendModes, so blendModes[i] belongs to blendResIds[i]. For
     * example, blend_3 pairs with mode 1.
     */
    public static final int[] blendResIds = {0,
            R.drawable.blend_1,
            R.drawable.blend_2,
            R.drawable.blend_3,
            R.drawable.blend_4,
            R.drawable.blend_5,
            R.drawable.blend_6,
            R.drawable.blend_7,
            R.drawable.blend_8,
            R.drawable.blend_9,
            R.drawable.blend_10,
            R.drawable.blend_11,
            R.drawable.blend_12};

    /** How each blend is mixed in: 1 multiply, 2 overlay, 3 screen. */
    public static final int[] blendModes = {0, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1};

    /**
     * 46 entries; index n from 1 to 45 holds frame_n.
     */
    public static final int[] frameResIds = {0,
            R.drawable.frame_1,
            R.drawable.frame_2,
            R.drawable.frame_3,
            R.drawable.frame_4,
            R.drawable.frame_5,
            R.drawable.frame_6,
            R.drawable.frame_7,
            R.drawable.frame_8,
            R.drawable.frame_9,
            R.drawable.frame_10,
            R.drawable.frame_11,
            R.drawable.frame_12,
            R.drawable.frame_13,
            R.drawable.frame_14,
            R.drawable.frame_15,
            R.drawable.frame_16,
            R.drawable.frame_17,
            R.drawable.frame_18,
            R.drawable.frame_19,
            R.drawable.frame_20,
            R.drawable.frame_21,
            R.drawable.frame_22,
            R.drawable.frame_23,
            R.drawable.frame_24,
            R.drawable.frame_25,
            R.drawable.frame_26,
            R.drawable.frame_27,
            R.drawable.frame_28,
            R.drawable.frame_29,
            R.drawable.frame_30,
            R.drawable.frame_31,
            R.drawable.frame_32,
            R.drawable.frame_33,
            R.drawable.frame_34,
            R.drawable.frame_35,
            R.drawable.frame_36,
            R.drawable.frame_37,
            R.drawable.frame_38,
            R.drawable.frame_39,
            R.drawable.frame_40,
            R.drawable.frame_41,
            R.drawable.frame_42,
            R.drawable.frame_43,
            R.drawable.frame_44,
            R.drawable.frame_45};

    /** The bytes the app may still allocate. */
    public static double availableMemory() {
        Runtime runtime = Runtime.getRuntime();
        // The heap limit minus the used part (total minus free). A 256 MB limit with 100 MB total
        // and 20 MB free leaves 176 MB.
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}
