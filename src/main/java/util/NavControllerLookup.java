/*
 * Finds the NavController of the nav_host_fragment_content_main host in the given activity's
 * views. Navigation throws if that host is absent.
 */
package util;

import android.app.Activity;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.ad.pic.collage.maker.photo.editor.app.R;

/**
 * The NavController of the home activity's nav host.
 */
public final class NavControllerLookup {
    private NavControllerLookup() {
    }

    public static NavController findNavController(Activity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
    }
}
