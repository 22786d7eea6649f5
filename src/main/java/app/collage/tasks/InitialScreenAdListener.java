/*
 * Receives the result of an app-open ad attempt and moves the initial screen on to the home
 * screen. It reads a boolean flag from the ad configuration's SharedPreferences, treating an
 * absent key as true, and both outcomes call openHomeScreen on the stored activity.
 */
package app.collage.tasks;

import android.app.Application;
import android.content.SharedPreferences;

import application.PickCollageApp;

import app.config.AdConfig;

import com.ad.pic.collage.maker.photo.editor.app.views.activities.InitialScreenActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InitialScreenAdListener implements PickCollageApp.InitCallback {
    public final Application application;
    public final InitialScreenActivity activity;

    public InitialScreenAdListener(Application application, InitialScreenActivity activity) {
        this.application = application;
        this.activity = activity;
    }
    @Override
    public final void onResult(boolean result) {
        // The cast requires the Application to be a PickCollageApp; any other type throws
        // ClassCastException here.
        AdConfig adConfig = ((PickCollageApp) this.application).getAppContainer().getAdConfig();
        SharedPreferences sharedPreferences = adConfig.sharedPreferences;
        // Fails with NullPointerException if the config holds no preferences.
        Intrinsics.checkNotNull(sharedPreferences);
        if (sharedPreferences.getBoolean(adConfig.key, true)) {
            InitialScreenActivity activity = this.activity;
            int i = InitialScreenActivity.DEFAULT_VALUE;
            activity.openHomeScreen();
        } else {
            InitialScreenActivity activity = this.activity;
            int i = InitialScreenActivity.DEFAULT_VALUE;
            activity.openHomeScreen();
        }
    }
}
