/*
 * Handles a tap on the photo editor entry by posting ImageSavedEvent("photo_editor") on the
 * default EventBus. Below Android M, it posts at once. From M on, it first checks the camera and
 * storage-write permissions, requests any that are missing with request code 22, and posts only
 * when both were already granted.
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

class PhotoEditorClickListener(val f: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        var allPermissionGranted: Boolean = true
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            EventBus.getDefault().post( ImageSavedEvent("photo_editor"))
        }
       else{
            val permission = ContextPermissions.checkSelfPermission(f.requireActivity(),
                Manifest.permission.CAMERA)
            val permission2 = ContextPermissions.checkSelfPermission(f.requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)

            // Storage is added before camera, so a request for both lists them in that order.
            val listPermissionsNeeded = ArrayList<String>()
            if (permission2 != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (permission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA)
            }

            // Any missing permission blocks the post on this click. Only the missing ones are
            // requested.
            if (!listPermissionsNeeded.isEmpty()) {
                allPermissionGranted = false
                PermissionRequester.requestPermissions(f.requireActivity(),
                    listPermissionsNeeded.toTypedArray(),
                    22)
            }

            // False whenever a request was just made, so one click either requests permissions or
            // posts the event, never both.
            if(allPermissionGranted){
                EventBus.getDefault().post( ImageSavedEvent("photo_editor"))
            }
        }


    }
}
