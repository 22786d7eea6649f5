package application;

import aa.a10;
import aa.br;
import aa.js;
import aa.n90;
import aa.rq;
import aa.v90;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.app.c_2;
import androidx.lifecycle.f_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.o;
import androidx.lifecycle.x_2;

import app.ads.AppOpenAdManager;
import app.services.AppServices;

import colorpicker.AdShowCallback;

import initialization.InitializationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import jf.h_2;

import loader.GalleryImageLoader;

import parcel.j2_2;
import parcel.k2_2;
import parcel.n2_2;
import parcel.o2_2;
import parcel.p_2;

/**
 * Serves as activity-lifecycle callback and lifecycle observer, so it can track the visible
 * activity and show an app-open ad.
 */
public final class PickCollageApp extends Application implements Application.ActivityLifecycleCallbacks, f_2, n_2 {
  public static boolean enabled = true;
  
  public AppServices appContainer;
  
  public AppOpenAdManager adsManager;
  
  public Activity currentActivity;
  
  @Override
  public final void a() {
  }
  
  @Override
  public final void b() {
  }
  
  @Override
  public final void d(o owner) {
    // Shows an ad only when the session store's manager already holds a loaded one, using the
    // activity last recorded in onActivityStarted.
    if (((AppOpenAdManager) getAppContainer().sessionStore.get()).ad != null) {
      AppOpenAdManager appOpenAdManager = adsManager;
      h_2.c(appOpenAdManager);
      Activity activity = currentActivity;
      h_2.c(activity);
      appOpenAdManager.showAdIfAvailable(activity, new AdShowCallback());
    } 
  }
  
  /**
   * Before onCreate assigns the container, this call never returns normally.
   */
  public final AppServices getAppContainer() {
    AppServices appServices = appContainer;
    if (appServices != null)
      return appServices; 
    h_2.j("appContainer");
    throw null;
  }
  
  @Override
  public final void onActivityCreated(Activity activity, Bundle bundle) {
    // Only activities of type c_2 trigger a load, and only while no ad is held, so repeated
    // creations do not request again.
    if (activity instanceof c_2) {
      AppOpenAdManager appOpenAdManager = adsManager;
      h_2.c(appOpenAdManager);
      if (appOpenAdManager.ad == null) {
        appOpenAdManager = adsManager;
        h_2.c(appOpenAdManager);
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
    AppOpenAdManager appOpenAdManager = adsManager;
    h_2.c(appOpenAdManager);
    // While an ad is on screen, the activity it started is not recorded, so the ad is later shown
    // over a real screen.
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
    // adsManager is assigned at the end of onCreate; activity callbacks still see it set because
    // no activity is created before Application.onCreate returns.
    registerActivityLifecycleCallbacks(this);
    x_2.C.z.a(this);
    ArrayList testDeviceIds = new ArrayList<>();
    List deviceIds = Arrays.asList(new String[]{"79DCFFBA3FF4974D2F8A91FFDD25676F", "E291B7660C265B0D0C5D40391432AD50",
        "FC3CBBF0547BF29D2D2ACC7FCC4D994A", "D7EF04558C5B8D0CF1FB26F41EC46227",
        "5905EC31C4E2C9A46477531EE9F8F145", "1499CBADF62E0EDDD4E7F473B22BADC3",
        "68A6859490620B2FD12EF92967109EE7"});
    testDeviceIds.clear();
    testDeviceIds.addAll(deviceIds);
    s8.n_2 requestConfiguration = new s8.n_2(testDeviceIds);
    o2_2 settingManager = o2_2.b();
    Object configLock = settingManager.e;
    // The request configuration is written under the manager's config lock, the same lock the
    // initialization below holds.
    synchronized (configLock) {
      settingManager.g = requestConfiguration;
    }
    // Mobile Ads initialization
    InitializationListener initializationListener = new InitializationListener();
    o2_2 manager = o2_2.b();
    Object initLock = manager.a;
    // Only the first caller initializes: while initialization is running, the listener is queued;
    // once it is done, the listener is called at once.
    initialize: {
      synchronized (initLock) {
        if (manager.c) {
          manager.b.add(initializationListener);
          break initialize;
        }
        if (manager.d) {
          initializationListener.a(manager.a());
          break initialize;
        }
        manager.c = true;
        manager.b.add(initializationListener);
      }
      synchronized (manager.e) {
        try {
          // Lets the compiler accept the RemoteException handler.
          if (false) {
            throw (RemoteException) null;
          }
          manager.e(this);
          manager.f.B3(new n2_2(manager));
          manager.f.H1(new a10());
        } catch (RemoteException e) {
          v90.h("MobileAdsSettingManager initialization failed", e);
        }
        br.b(this);
        // Initialization goes to a background executor only when both flags allow it; otherwise it
        // runs on the calling thread.
        dispatch: {
          if ((Boolean) js.a.d()) {
            rq backgroundFlag = br.Y7;
            if ((Boolean) p_2.d.c.a(backgroundFlag)) {
              v90.b("Initializing on bg thread");
              n90.a.execute(new j2_2(manager, this, initializationListener));
              break dispatch;
            }
          }
          if ((Boolean) js.b.d()) {
            rq backgroundFlag = br.Y7;
            if ((Boolean) p_2.d.c.a(backgroundFlag)) {
              n90.b.execute(new k2_2(manager, this, initializationListener));
            } else {
              v90.b("Initializing on calling thread");
              manager.d(this);
            }
          } else {
            v90.b("Initializing on calling thread");
            manager.d(this);
          }
        }
      }
    }
    adsManager = new AppOpenAdManager();
    ie.c_2.a_2 configBuilder = new ie.c_2.a_2();
    configBuilder.a = new GalleryImageLoader();
    configBuilder.b = Locale.getDefault();
    ie.c_2 galleryConfig = new ie.c_2(configBuilder);
    // The gallery can be configured only once; a later call logs a warning and keeps the first
    // configuration.
    if (ie.b_2.a == null) {
      ie.b_2.a = galleryConfig;
    } else {
      Log.w("Album", new IllegalStateException("Illegal operation, only allowed to configure once."));
    }
  }
  
  @Override
  public final void onDestroy() {
  }
  
  @Override
  public final void onPause() {
  }
  
  @Override
  public final void onResume() {
  }
  
  public interface BooleanCallback {
    void onResult(boolean value);
  }
}
