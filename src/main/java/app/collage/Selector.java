package app.collage;

/**
 * Keeps track of selection rectangle coordinates, indices and a callback.
 */
public final class Selector {
    /**
     * Callback type held by a Selector.
     */
    public interface ImageTaskCallback {
    }

    /**
     * The selection rectangle's horizontal start x-coordinate.
     */
    public float startX;

    /**
     * The selection rectangle's vertical start y-coordinate.
     */
    public float startY;

    /**
     * The selection rectangle's horizontal end x-coordinate.
     */
    public float endX;

    /**
     * The selection rectangle's vertical end y-coordinate.
     */
    public float endY;

    /**
     * The index of the currently selected item. -1 initially.
     */
    public int selectedIndex;

    /**
     * The index of the previously selected item. -1 initially.
     */
    public int previousIndex;

    /**
     * The callback given at construction.
     */
    public ImageTaskCallback listener;

    /**
     * Constructs a new instance of this Selector class.
     */
    public Selector(final ImageTaskCallback listener) {
        this.listener = listener;
        // Both indices start at -1, which is never a valid array index, meaning there is no
        // current or previous selection yet. The listener is stored as given, including null.
        selectedIndex = -1;
        previousIndex = -1;
    }
}
