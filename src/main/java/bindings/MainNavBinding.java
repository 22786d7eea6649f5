/*
 * Holds fourteen final view references for the home activity's navigation drawer, all set once by
 * the constructor and never reassigned. Eleven parameters are ConstraintLayout and two are
 * DrawerLayout, so only the argument position decides which view lands in which field. A swap
 * between two parameters of the same type still compiles and wires the wrong entry.
 */
package bindings;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The views of activity_main that the home activity uses, in the order it passes them.
 */
public final class MainNavBinding {
    public final DrawerLayout rootView;
    public final ConstraintLayout dataTransferApp;
    /**
     * Stored separately from rootView even though it has the same type; the constructor takes both
     * as independent arguments.
     */
    public final DrawerLayout drawer;
    public final ConstraintLayout gpsNavigationApp;
    public final ConstraintLayout loveFrameApp;
    public final ConstraintLayout manJacketApp;
    public final ConstraintLayout menSuitsApp;
    public final ConstraintLayout moreAppButton;
    public final ConstraintLayout pipCameraApp;
    public final ConstraintLayout policeApp;
    public final ConstraintLayout privacyPolicyButton;
    public final ConstraintLayout rateAppButton;
    public final ConstraintLayout shareAppButton;
    public final ImageView sideNavBanner;

    /**
     * Each argument is stored unchanged, with no null checks, in the field that matches its
     * position.
     */
    public MainNavBinding(DrawerLayout rootView, ConstraintLayout dataTransferApp, DrawerLayout drawer,
            ConstraintLayout gpsNavigationApp, ConstraintLayout loveFrameApp, ConstraintLayout manJacketApp,
            ConstraintLayout menSuitsApp, ConstraintLayout moreAppButton, ConstraintLayout pipCameraApp,
            ConstraintLayout policeApp, ConstraintLayout privacyPolicyButton, ConstraintLayout rateAppButton,
            ConstraintLayout shareAppButton, ImageView sideNavBanner) {
        this.rootView = rootView;
        this.dataTransferApp = dataTransferApp;
        this.drawer = drawer;
        this.gpsNavigationApp = gpsNavigationApp;
        this.loveFrameApp = loveFrameApp;
        this.manJacketApp = manJacketApp;
        this.menSuitsApp = menSuitsApp;
        this.moreAppButton = moreAppButton;
        this.pipCameraApp = pipCameraApp;
        this.policeApp = policeApp;
        this.privacyPolicyButton = privacyPolicyButton;
        this.rateAppButton = rateAppButton;
        this.shareAppButton = shareAppButton;
        this.sideNavBanner = sideNavBanner;
    }
}
