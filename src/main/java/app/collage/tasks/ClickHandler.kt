/*
 * Click listener that branches on kind; only kind 0 acts, starting a save on the saved-media
 * preview screen. With ads enabled the save goes through a rewarded ad given three callback
 * objects built from the activity; otherwise it starts directly with a UI reset callback. Any
 * other kind does nothing.
 */
package app.collage.tasks

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import application.PickCollageApp
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity

class ClickHandler(
    val target: AppCompatActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind 0 expects a PreviewSavedMediaActivity; a mismatch makes the cast throw.
        when (kind) {
            0 -> {
                val activity = target as PreviewSavedMediaActivity
                // The button is disabled first so further taps can't start a second ad or save.
                activity.binding.removeWatermarkButton.isEnabled = false
                if (activity.isAdEnabled) {
                    (activity.application as PickCollageApp).getAppContainer().getAdManager().showRewardedAd(
                        activity,
                        PreviewSavedMediaSaveUiUpdater(activity),
                        PreviewSavedMediaWatermarkToast(activity),
                        PreviewSavedMediaNoVideosToast(activity)
                    )
                } else {
                    activity.startSave(PreviewSavedMediaResetUi(activity))
                }
                return
            }
        }
    }
}
