package home;

import androidx.navigation.ui.AppBarConfiguration;

/**
 * When the nav host cannot go up, nothing else handles it either.
 */
public final class FallbackNavigateUpListener implements AppBarConfiguration.OnNavigateUpListener {
    @Override
    public boolean onNavigateUp() {
        return false;
    }
}
