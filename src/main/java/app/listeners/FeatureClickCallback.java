package app.listeners;

/**
 * Told which feature, by its title resource, was tapped.
 */
public interface FeatureClickCallback {
    void onFeatureClick(int titleRes);
}
