/*
 * Serves as the launch screen: it fades in an image, bumps a launch counter kept in the ad
 * config's shared preferences, and then moves on to HomeMainNavActivity. When
 * isFirstTimeStart(false) returns true it stores firstTimeStartKey as true and opens the home
 * screen at once. Otherwise it starts an InitialScreenTimer built with this activity and a 5000 ms
 * delay.
 */
package com.ad.pic.collage.maker.photo.editor.app.views.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import application.PickCollageApp
import com.ad.pic.collage.maker.photo.editor.app.R
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity
import app.collage.tasks.InitialScreenTimer
import app.collage.tasks.SwitchRunnable

class InitialScreenActivity : AppCompatActivity() {
    lateinit var image: ImageView
    lateinit var anim: Animation

    /**
     * This value is used as seconds: it is multiplied by 1000 before going to the timer, so 5
     * becomes 5000 ms.
     */
    val delayMillis: Long = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_initial_screen)
        image = findViewById(R.id.home_image)
        // The listener is attached before startAnimation. All of its callbacks are empty, so the
        // animation's end never triggers navigation.
        anim = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in).apply {
            setAnimationListener(AnimationEndListener())
        }
        image.startAnimation(anim)

        // Count this launch in the stored preferences
        val preferences = (application as PickCollageApp).appContainer.getAdConfig()
        val storedPreferences = (application as PickCollageApp).appContainer.getAdConfig()
        // A missing key reads as 0, so the first launch stores 1, and a stored 4 becomes 5.
        val launchCount = storedPreferences.sharedPreferences!!.getInt(storedPreferences.launchCountKey, 0) + 1
        // apply() updates the in-memory preferences at once, so the read in the log below already
        // sees the new count.
        preferences.sharedPreferences!!.edit().putInt(preferences.launchCountKey, launchCount).apply()
        Log.e(
            "SetAppLaunchCount====>",
            "=============>" + preferences.sharedPreferences!!.getInt(preferences.launchCountKey, 0)
        )

        if ((application as PickCollageApp).appContainer.getAdConfig().isFirstTimeStart(false)) {
            val startPreferences = (application as PickCollageApp).appContainer.getAdConfig()
            startPreferences.sharedPreferences!!.edit().putBoolean(startPreferences.firstTimeStartKey, true).apply()
            openHomeScreen()
        } else {
            InitialScreenTimer(this, delayMillis * 1000).start()
        }
    }

    fun openHomeScreen() {
        try {
            startActivity(Intent(this, HomeMainNavActivity::class.java))
            // The runnable is posted on the main looper 700 ms after the start of
            // HomeMainNavActivity is requested.
            Handler(Looper.getMainLooper()).postDelayed(
                SwitchRunnable(0, this),
                700
            )
        } catch (e: Exception) {
            // If any step fails, the exception is only printed and this screen stays open.
            e.printStackTrace()
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    class AnimationEndListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {

        }
    }
}
