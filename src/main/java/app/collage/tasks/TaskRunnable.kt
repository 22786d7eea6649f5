/*
 * Runnable that branches on kind; for kind 0 it shows an interstitial ad on the long-image screen,
 * with the payload function wrapped in PickCollageAppCallbackAdapter. Other kinds do nothing.
 */
package app.collage.tasks

import application.PickCollageApp
import com.ad.pic.collage.maker.photo.editor.app.views.activities.LongImageActivity

class TaskRunnable(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : Runnable {
    override fun run() {
        // kind 0 needs a LongImageActivity target and a Function1 payload; a mismatch throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val activity = target as LongImageActivity
                // Generic types aren't checked here, so a function with another parameter type
                // fails only when called.
                val shown = payload as Function1<Any?, Unit>
                (activity.application as PickCollageApp).getAppContainer().getAdManager()
                    .showInterstitial(activity, PickCollageAppCallbackAdapter(shown))
                return
            }
        }
    }
}
