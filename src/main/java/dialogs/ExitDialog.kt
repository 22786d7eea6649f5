package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.listeners.ValueCallback
import com.ad.pic.collage.maker.photo.editor.app.R

/** Asks whether to leave a screen; Yes tells the callback, Cancel only closes the dialog. */
object ExitDialog {
    @JvmStatic
    fun show(activity: Activity, title: String, message: String, callback: ValueCallback) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(activity.getString(R.string.yes)) { dialog, _ ->
                dialog.dismiss()
                callback.onChanged(true)
            }
            .setNegativeButton(activity.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
