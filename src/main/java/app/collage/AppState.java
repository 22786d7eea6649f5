/*
 * Holds static state shared across screens: the current bitmap, a page index, the selected file
 * paths and a store link prefix.
 */
package app.collage;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class AppState {
    public static Bitmap currentBitmap;
    public static int pageIndex;
    public static ArrayList<String> selectedPaths;

    static {
        selectedPaths = new ArrayList<>();
        playStoreUrl = "https://play.google.com/store/apps/details?id=";
    }


    /**
     * The static block above assigns this before the declaration, and the declaration has no
     * initializer, so that value stays.
     */
    public static String playStoreUrl;
    public static final int INIT_MARKER = 0;
}
