/*
 * Fades a view out with the platform fade_out animation and hides it once the animation ends.
 */
package animations

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

/**
 * Fades the view out, and leaves it hidden.
 */
fun startFadeOut(context: Context, view: View) {
    val animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            // A view animation leaves the view's own properties untouched, so without this the
            // view would show again as soon as the fade stops.
            view.visibility = View.GONE
        }
    })
    view.startAnimation(animation)
}
