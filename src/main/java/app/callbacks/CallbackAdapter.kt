package app.callbacks

import android.content.Intent
import android.widget.Toast
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PhotoEditorActivity
import com.yanzhenjie.album.AlbumFile
import com.yanzhenjie.album.Action

/**
 * The photo editor's album result: owner must be the HomeMainNavActivity that opened the album.
 */
class CallbackAdapter(
    private val owner: Any,
) : Action<ArrayList<AlbumFile>> {
    override fun onAction(value: ArrayList<AlbumFile>) {
        (owner as HomeMainNavActivity).let {
            val result = value as ArrayList<AlbumFile>
            it.selectedImages = result
            // An empty result still replaces selectedImages, but it only shows a toast and starts
            // no activity.
            if (result.size < 1) {
                Toast.makeText(it, "Select Minimum 1 Images ", Toast.LENGTH_LONG).show()
            } else {
                val selectedImagePaths =
                    HomeMainNavActivity.extractPaths(it.selectedImages as ArrayList<AlbumFile>)
                val intent2 = Intent(it, PhotoEditorActivity::class.java)
                intent2.putStringArrayListExtra("albumFiles", selectedImagePaths)
                intent2.putExtra("is_scrap_book", false)
                intent2.putExtra("is_shape", false)
                it.startActivity(intent2)
            }
        }
    }
}
