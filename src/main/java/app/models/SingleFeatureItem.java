/*
 * Holds the image, title resource and pro flag of a one-line feature row. Its type is 1, so the
 * list lays it out as a single row.
 */
package app.models;

/**
 * A one-line feature row.
 */
public final class SingleFeatureItem implements FeatureItem {
    public final int imageRes;
    public final int titleRes;
    public final boolean isPro;

    public SingleFeatureItem(int imageRes, int titleRes, boolean isPro) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.isPro = isPro;
    }

    @Override
    public int type() {
        return 1;
    }
}
