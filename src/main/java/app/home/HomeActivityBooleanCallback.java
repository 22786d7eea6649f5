/*
 * ResultCallback that copies each reported Boolean into the home activity's adLoaded flag, while
 * reset leaves that flag as it is.
 */
package app.home;

import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;

import app.listeners.ResultCallback;

public final class HomeActivityBooleanCallback implements ResultCallback {
    public final HomeMainNavActivity activity;

    public HomeActivityBooleanCallback(HomeMainNavActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Boolean isConnected) {
        // A null Boolean throws NullPointerException when it is unboxed.
        activity.adLoaded = (boolean) isConnected;
    }

    @Override
    public final void reset() {

    }

}
