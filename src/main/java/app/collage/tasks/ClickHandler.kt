package app.collage.tasks

import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import application.PickCollageApp
import callbacks.StoragePermissionCallback
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PreviewSavedMediaActivity
import com.kabbodev.imagepicker.ui.image_picker.ImagePickerActivity
import permissions.PermissionRequester

class ClickHandler(
    val target: AppCompatActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind 0 expects a PreviewSavedMediaActivity and any other kind an ImagePickerActivity; a
        // mismatch makes the cast throw.
        when (kind) {
            0 -> {
                val activity = target as PreviewSavedMediaActivity
                // Disabled first, so repeated taps during the ad or save don't start another one.
                activity.getBinding().saveButton.isEnabled = false
                // With ads on, the three callbacks go to the ad manager; otherwise saving starts
                // directly with a UI reset callback.
                if (activity.isAdEnabled) {
                    (activity.application as PickCollageApp).getAppContainer().getAdManager().showAdWithCallbacks(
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
            else -> {
                val activity = target as ImagePickerActivity
                // The inner value is null only below API 29, so the permission is requested only
                // on Android 9 and older; on 29 and above the click does nothing.
                if ((if (Build.VERSION.SDK_INT >= 29) Unit else null) == null) {
                    val permissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
                    // request the permission for writing in device memory
                    PermissionRequester.request(
                        activity,
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        StoragePermissionCallback(
                            activity,
                            permissions,
                            activity
                        )
                    )
                }
                return
            }
        }
    }
}
