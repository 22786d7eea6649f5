package app.models;

/**
 * A row of the feature list; its type picks the row's layout (0 card, 1 single).
 */
public interface FeatureItem {
    int type();
}
