/*
 * Holds the image, title resource and pro flag of a large feature card. Its type is 0, so the
 * feature list lays it out as a card.
 */
package app.models;

/**
 * A large feature card.
 */
public final class FeatureCardItem implements FeatureItem {
    public final int imageRes;
    public final int titleRes;
    public final boolean isPro;

    public FeatureCardItem(int imageRes, int titleRes, boolean isPro) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.isPro = isPro;
    }

    @Override
    public int type() {
        return 0;
    }
}
