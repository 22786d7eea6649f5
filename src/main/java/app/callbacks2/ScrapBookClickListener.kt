/*
 * Handles a tap on the scrap book entry by posting ImageSavedEvent("scrap_book") on the default
 * EventBus. Below Android M, the event goes out immediately. On newer versions, it posts only if
 * camera and storage-write permissions are both held. Otherwise it requests the missing ones under
 * request code 33 and does not post on that click.
 */
package app.callbacks2

import events.ImageSavedEvent
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import com.ad.pic.collage.maker.photo.editor.app.views.fragments.HomeFragment
import androidx.core.app.ActivityCompat as PermissionRequester
import androidx.core.content.ContextCompat as ContextPermissions
import org.greenrobot.eventbus.EventBus

class ScrapBookClickListener(val f: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        var allPermissionGranted: Boolean = true

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            EventBus.getDefault().post( ImageSavedEvent("scrap_book"))
        }else {
            val permission = ContextPermissions.checkSelfPermission(f.requireActivity(),
                Manifest.permission.CAMERA)
            val permission2 = ContextPermissions.checkSelfPermission(f.requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)

            // Holds only the permissions still denied. Storage goes first and camera second, which
            // fixes their order in the request array.
            val listPermissionsNeeded = ArrayList<String>()
            if (permission2 != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (permission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA)
            }

            // Code 33 separates this request from other permission requests made by the same
            // activity.
            if (!listPermissionsNeeded.isEmpty()) {
                allPermissionGranted = false
                PermissionRequester.requestPermissions(f.requireActivity(),
                    listPermissionsNeeded.toTypedArray(),
                    33)
            }

            // Stays true only when nothing had to be requested, so requesting and posting never
            // happen on the same click.
            if(allPermissionGranted){
                EventBus.getDefault().post( ImageSavedEvent("scrap_book"))
            }
        }

    }
}
