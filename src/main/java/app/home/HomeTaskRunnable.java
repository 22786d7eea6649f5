package app.home;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import application.PickCollageApp;
import app.collage.tasks.PickCollageAppCallbackAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs after the loading wait: kind 0 shows the loaded interstitial, and the action goes on once
 * the ad is closed.
 */
public final class HomeTaskRunnable implements Runnable {
    public final int kind;
    public final Activity activity;
    public final Function1<? super Boolean, Unit> action;

    public HomeTaskRunnable(int kind, Activity activity, Function1<? super Boolean, Unit> action) {
        this.kind = kind;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ((PickCollageApp) activity.getApplication()).getAppContainer().getAdManager()
                    .showInterstitial((FragmentActivity) activity, new PickCollageAppCallbackAdapter(action));
        }
    }
}
