/*
 * Checks the app's launch path. The launcher activity is looked up in the package manager, not
 * named, and InitialScreenActivity is built with that intent. Launch count and the first-start
 * flag live in the SharedPreferences exposed by the app container's AdConfig, so both tests read
 * and seed them through config(). With the flag stored as true, home starts only after six seconds
 * of looper time; with fresh preferences, home starts during setup and each start raises the
 * stored count by one.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import app.config.AdConfig;
import application.PickCollageApp;
import com.ad.pic.collage.maker.photo.editor.app.R;
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity;
import com.ad.pic.collage.maker.photo.editor.app.views.activities.InitialScreenActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  private static AdConfig config() {
    // The running test application is cast to PickCollageApp to reach its container.
    return ((PickCollageApp) RuntimeEnvironment.getApplication()).getAppContainer().getAdConfig();
  }

  /**
   * Resolves MAIN/LAUNCHER activities in this package and makes the intent explicit with the first
   * match; with no match, get(0) throws.
   */
  private static Intent launcher() {
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    String name = RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(intent, 0).get(0).activityInfo.name;
    return intent.setClassName(RuntimeEnvironment.getApplication(), name);
  }

  @Test
  public void launcherLeadsThroughTheSplashTimerToTheHomeTiles() {
    SharedPreferences prefs = config().sharedPreferences;
    // commit writes synchronously, so the flag is stored before the splash reads it during setup.
    prefs.edit().putBoolean(config().firstTimeStartKey, true).commit();
    InitialScreenActivity splash = Robolectric.buildActivity(InitialScreenActivity.class, launcher()).setup().get();
    assertNull("home waits for the timer", shadowOf(splash).getNextStartedActivity());

    // Six seconds of looper time passes the splash timer, after which home is the next started
    // screen.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(HomeMainNavActivity.class.getName(), next.getComponent().getClassName());
    HomeMainNavActivity home = Robolectric.buildActivity(HomeMainNavActivity.class, next).setup().get();
    // Runs pending main-looper tasks before the tiles are looked up.
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(home.findViewById(R.id.long_image));
    assertNotNull(home.findViewById(R.id.collage_maker_button));
  }

  @Test
  public void eachStartCountsOneLaunchAndTheFirstStartOpensHomeAtOnce() {
    SharedPreferences prefs = config().sharedPreferences;
    InitialScreenActivity first = Robolectric.buildActivity(InitialScreenActivity.class, launcher()).setup().get();
    // Reads 1 because preferences start empty here and this is the first start.
    assertEquals(1, prefs.getInt(config().launchCountKey, 0));
    Intent next = shadowOf(first).getNextStartedActivity();
    assertEquals(HomeMainNavActivity.class.getName(), next.getComponent().getClassName());

    // Only setup is needed; starting the screen is what counts the launch.
    Robolectric.buildActivity(InitialScreenActivity.class, launcher()).setup();
    assertEquals(2, prefs.getInt(config().launchCountKey, 0));
  }
}
