/*
 * Robolectric tests that drive the ad managers held by the PickCollageApp application and its
 * container. They idle the main looper so that ad callbacks posted there run before each check.
 * Results from callback-style APIs are collected into lists, so both what arrived and the order it
 * arrived in can be asserted.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import application.PickCollageApp;
import com.ad.pic.collage.maker.photo.editor.app.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
  private PickCollageApp app() {
    return (PickCollageApp) RuntimeEnvironment.getApplication();
  }

  @Test
  public void returningToTheForegroundShowsTheLoadedAppOpenAd() {
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
    // Idling lets the load started by the newly created activity finish before the ad is checked.
    shadowOf(Looper.getMainLooper()).idle();
    AppOpenAdManager manager = app().appOpenAdManager;
    assertNotNull("an app-open ad is loaded when an activity is created", manager.appOpenAd);

    // Pausing, stopping and then restarting the activity imitates leaving the app and returning,
    // which should show the loaded ad.
    controller.pause().stop();
    controller.start();
    assertTrue(manager.isShowingAd);
    // Running the posted work closes the ad in this environment, and a replacement is loaded
    // afterwards.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse("the ad is dismissed", manager.isShowingAd);
    assertNotNull("the next ad is loaded", manager.appOpenAd);
  }

  @Test
  public void removedAdsLoadNothingAndLetTheCallerGoOn() {
    // commit, rather than apply, writes the flag synchronously, so the activity built next already
    // sees ads removed.
    app().getAppContainer().getAdConfig().sharedPreferences.edit().putBoolean("ads_removed", true).commit();
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(app().appOpenAdManager.appOpenAd);

    List<Boolean> results = new ArrayList<>();
    app().getAppContainer().getAdManager().loadInterstitial(activity, new ResultRecorder(results));
    // Exactly one false result is expected, telling the caller to go on without an ad.
    assertEquals(List.of(false), results);
  }

  @Test
  public void aShownInterstitialLetsTheCallerGoOnWhenDismissed() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    AdManager adManager = app().getAppContainer().getAdManager();
    List<Boolean> loads = new ArrayList<>();
    adManager.loadInterstitial(activity, new ResultRecorder(loads));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(true), loads);

    List<Boolean> shown = new ArrayList<>();
    adManager.showInterstitial(activity, shown::add);
    // The callback must not be invoked synchronously from showInterstitial.
    assertTrue("the caller waits while the ad is on screen", shown.isEmpty());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of(true), shown);
  }

  @Test
  public void aRewardedAdGrantsItsReward() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    AdManager adManager = app().getAppContainer().getAdManager();
    List<String> events = new ArrayList<>();
    // Each lambda returns Unit.INSTANCE because Kotlin function types called from Java need a
    // return value.
    adManager.showRewardedAd(activity, r -> { events.add("reward"); return kotlin.Unit.INSTANCE; },
        d -> { events.add("dismiss"); return kotlin.Unit.INSTANCE; },
        f -> { events.add("fail"); return kotlin.Unit.INSTANCE; });
    shadowOf(Looper.getMainLooper()).idle();
    // The reward must come before the dismissal, and no failure may be recorded.
    assertEquals(List.of("reward", "dismiss"), events);
  }

  @Test
  public void aNativeAdWithMediaShowsItsMediaView() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    FrameLayout frame = new FrameLayout(activity);
    // Loads into a plain frame, whose media view must be visible once the callbacks have run.
    app().getAppContainer().getAdManager().loadNativeAd(activity, false, "native_big", frame, true, null);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, frame.findViewById(R.id.ad_media).getVisibility());
  }

  /**
   * Records every result in call order, and reset does nothing.
   */
  private static final class ResultRecorder implements app.listeners.ResultCallback {
    private final List<Boolean> results;

    ResultRecorder(List<Boolean> results) {
      this.results = results;
    }

    @Override public void onResult(Boolean isReady) { results.add(isReady); }
    @Override public void reset() {}
  }
}
