/*
 * Sets up the app process: it builds the AppServices container, registers itself for activity
 * callbacks and for process lifecycle events, configures and starts Mobile Ads with a list of test
 * device IDs, takes the app-open ad manager from the container's session store, and configures the
 * Album gallery once. Ads then flow through three callbacks that share currentActivity and
 * appOpenAdManager. Creating an AppCompatActivity loads an ad if none is held, starting an
 * activity records it as the display target, and the process coming to the foreground shows a
 * loaded ad on that recorded activity.
 */
package application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AppOpenAdManager;
import app.services.AppServices;

import colorpicker.AdShowCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

import initialization.InitializationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import loader.GalleryImageLoader;

public final class PickCollageApp extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver, LifecycleObserver {
  public static boolean enabled = true;
  
  public AppServices appContainer;
  
  public AppOpenAdManager appOpenAdManager;
  
  /**
   * The most recently started activity seen while no ad was showing; onStart shows the ad on it,
   * so it stays null until some activity has started.
   */
  public Activity currentActivity;
  
  @Override
  public final void onCreate(LifecycleOwner owner) {
  }
  
  @Override
  public final void onStop(LifecycleOwner owner) {
  }
  
  @Override
  public final void onStart(LifecycleOwner owner) {
    // Runs when the whole process moves to the foreground; an ad is shown only if one has already
    // loaded, and checkNotNull throws if onActivityStarted has not yet recorded an activity.
    if (((AppOpenAdManager) getAppContainer().sessionStore.getValue()).appOpenAd != null) {
      AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
      Intrinsics.checkNotNull(appOpenAdManager);
      Activity activity = currentActivity;
      Intrinsics.checkNotNull(activity);
      appOpenAdManager.showAdIfAvailable(activity, new AdShowCallback());
    } 
  }
  
  /**
   * Returns the container assigned in onCreate; before that assignment the Intrinsics call throws,
   * so the throw that follows is never reached.
   */
  public final AppServices getAppContainer() {
    AppServices appServices = appContainer;
    if (appServices != null)
      return appServices; 
    Intrinsics.throwUninitializedPropertyAccessException("appContainer");
    throw null;
  }
  
  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
    // Only activities of type AppCompatActivity trigger a load, and only while no ad is held, so
    // repeated creations do not request again.
    if (activity instanceof AppCompatActivity) {
      AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
      Intrinsics.checkNotNull(appOpenAdManager);
      if (appOpenAdManager.appOpenAd == null) {
        appOpenAdManager = this.appOpenAdManager;
        Intrinsics.checkNotNull(appOpenAdManager);
        appOpenAdManager.loadAd(activity);
      } 
    } 
  }
  
  @Override
  public final void onActivityDestroyed(Activity activity) {
  }
  
  @Override
  public final void onActivityPaused(Activity activity) {
  }
  
  @Override
  public final void onActivityResumed(Activity activity) {
  }
  
  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }
  
  @Override
  public final void onActivityStarted(Activity activity) {
    // Activities started while an ad is on screen are skipped, so currentActivity keeps pointing
    // at the last activity started outside the ad.
    AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
    Intrinsics.checkNotNull(appOpenAdManager);
    if (!appOpenAdManager.isShowingAd)
      currentActivity = activity; 
  }
  
  @Override
  public final void onActivityStopped(Activity activity) {
  }
  
  @Override
  public final void onCreate() {
    super.onCreate();
    getApplicationContext();
    appContainer = new AppServices(this);
    // appOpenAdManager is assigned at the end of onCreate; activity callbacks still see it set
    // because no activity is created before Application.onCreate returns.
    registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    // The test device IDs go into the request configuration before initialize and before any ad
    // load, so requests from those devices get test ads.
    ArrayList testDeviceIds = new ArrayList<>();
    List deviceIds = Arrays.asList(new String[]{"79DCFFBA3FF4974D2F8A91FFDD25676F", "E291B7660C265B0D0C5D40391432AD50",
        "FC3CBBF0547BF29D2D2ACC7FCC4D994A", "D7EF04558C5B8D0CF1FB26F41EC46227",
        "5905EC31C4E2C9A46477531EE9F8F145", "1499CBADF62E0EDDD4E7F473B22BADC3",
        "68A6859490620B2FD12EF92967109EE7"});
    testDeviceIds.clear();
    testDeviceIds.addAll(deviceIds);
    MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build());
    // Mobile Ads initialization
    MobileAds.initialize(this, new InitializationListener());
    // The one manager that is loaded is also the one the foreground check reads.
    appOpenAdManager = (AppOpenAdManager) appContainer.sessionStore.getValue();
    AlbumConfig galleryConfig = AlbumConfig.newBuilder(this).setAlbumLoader(new GalleryImageLoader())
        .setLocale(Locale.getDefault()).build();
    // Album accepts one configuration; if one already exists, the new one is dropped and a warning
    // is logged instead of an exception being thrown, so onCreate still completes.
    if (Album.getAlbumConfig() == null) {
      Album.initialize(galleryConfig);
    } else {
      Log.w("Album", new IllegalStateException("Illegal operation, only allowed to configure once."));
    }
  }
  
  @Override
  public final void onDestroy(LifecycleOwner owner) {
  }
  
  @Override
  public final void onPause(LifecycleOwner owner) {
  }
  
  @Override
  public final void onResume(LifecycleOwner owner) {
  }
  
  /**
   * A callback that delivers a single boolean result.
   */
  public interface InitCallback {
    void onResult(boolean value);
  }
}
