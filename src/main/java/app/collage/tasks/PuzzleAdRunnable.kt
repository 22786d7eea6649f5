package app.collage.tasks

import application.PickCollageApp
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PuzzleViewActivity

class PuzzleAdRunnable(
    val activity: PuzzleViewActivity,
    val shown: Function1<Any?, Unit>,
) : Runnable {
    /**
     * Shows an ad for this activity, passing shown on wrapped in PickCollageAppCallbackAdapter.
     */
    override fun run() {
        (activity.application as PickCollageApp).getAppContainer().getAdManager()
            .showInterstitial(activity, PickCollageAppCallbackAdapter(shown))
    }
}
