/*
 * Counts down on the initial screen and, when time runs out, decides how to leave it. If the
 * Application is not a PickCollageApp, it logs and opens the home screen directly. If ads are not
 * removed, it passes the activity and an InitialScreenAdListener, whose onResult opens the home
 * screen, to AppOpenAdManager.showAdIfAvailable. Otherwise it opens the home screen at once.
 */
package app.collage.tasks;

import android.app.Application;
import android.os.CountDownTimer;
import android.util.Log;

import application.PickCollageApp;

import app.ads.AppOpenAdManager;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.InitialScreenActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InitialScreenTimer extends CountDownTimer {
    public final InitialScreenActivity activity;

    public InitialScreenTimer(InitialScreenActivity activity, long millisInFuture) {
        // Ticks every 1000 ms, so with millisInFuture of 3000 onFinish runs after about three
        // seconds; onTick does nothing in between.
        super(millisInFuture,1000);
        this.activity = activity;

    }
    @Override
    public final void onTick(long l) {

    }
    @Override
    public final void onFinish() {
        Application application = this.activity.getApplication();

        if (!(application instanceof PickCollageApp)) {
            Log.e("", "Failed to cast application to MyApplication.");
            this.activity.openHomeScreen();
        } else {
            PickCollageApp myApplication = (PickCollageApp) application;

            if (!myApplication.getAppContainer().getAdConfig().isAdsRemoved(false)) {
                InitialScreenActivity activity = this.activity;
                InitialScreenAdListener listener = new InitialScreenAdListener(application, activity);
                Intrinsics.checkNotNullParameter(activity, "activity");
                AppOpenAdManager adManager = myApplication.appOpenAdManager;
                // appOpenAdManager must already be set on the application, or this throws
                // NullPointerException.
                Intrinsics.checkNotNull(adManager);
                adManager.showAdIfAvailable(activity, listener);
            } else {
                this.activity.openHomeScreen();
            }
        }
    }
}
