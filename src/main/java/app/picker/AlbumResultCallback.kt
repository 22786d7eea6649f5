/*
 * Takes the files chosen in the album picker and stores them on the host activity. If none were
 * chosen it shows a warning; otherwise it opens the shape editor with their paths.
 */
package app.picker

import android.content.Intent
import android.widget.Toast
import com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor.ShapeEditorActivity
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.AlbumFile
import java.util.ArrayList

/** The collage maker's album result. */
class AlbumResultCallback(val target: Any) :
    Action<ArrayList<AlbumFile>> {
    override fun onAction(result: ArrayList<AlbumFile>) {
        // The cast throws ClassCastException unless target is a HomeMainNavActivity.
        val albumAlbumFiles = target as HomeMainNavActivity
        albumAlbumFiles.selectedImages = result
        // An empty selection only shows the toast, so the editor is never opened.
        if (result.size < 1) {
            Toast.makeText(albumAlbumFiles, "Select Minimum 1 Images ", Toast.LENGTH_LONG).show()
        } else {
            val albumFilePaths: ArrayList<String> =
                HomeMainNavActivity.extractPaths(albumAlbumFiles.selectedImages as ArrayList<AlbumFile>)
            // The paths go under the "albumFiles" extra key, which the receiving activity must
            // read.
            albumAlbumFiles.startActivity(
                Intent(
                    albumAlbumFiles,
                    ShapeEditorActivity::class.java
                ).putStringArrayListExtra("albumFiles", albumFilePaths)
            )
        }
    }
}
