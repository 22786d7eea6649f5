package app.picker

import android.content.Intent
import android.widget.Toast
import com.ad.pic.collage.maker.photo.editor.app.module.bodyeditor.ShapeEditorActivity
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.AlbumFile
import dispatch.Dispatcher
import editor.EditorSession
import editor.EditorState
import java.util.ArrayList

/** Shared callback whose behaviour depends on the kind of [target] it wraps. */
class AlbumResultCallback(val target: Any) :
    ResultCallback,
    Action<ArrayList<AlbumFile>>,
    Dispatcher.ActionListener {
    override fun getTarget(param: CallbackParam): Any = target

    /**
     * Works only when target is an EditorSession.Notifier and param an EditorState.Listener;
     * anything else throws ClassCastException.
     */
    override fun dispatch(param: Any?) {
        val sessionListener = target as EditorSession.Notifier
        (param as EditorState.Listener).onStateChanged(sessionListener.session.state)
    }

    /**
     * Works only when target is a HomeMainNavActivity.
     */
    override fun onAction(result: ArrayList<AlbumFile>) {
        val albumAlbumFiles = target as HomeMainNavActivity
        // Stored before the size check, so an empty selection still replaces the previous files.
        albumAlbumFiles.albumFiles = result
        if (result.size < 1) {
            Toast.makeText(albumAlbumFiles, "Select Minimum 1 Images ", Toast.LENGTH_LONG).show()
        } else {
            val albumFilePaths: ArrayList<String> =
                HomeMainNavActivity.toPathList(albumAlbumFiles.albumFiles as ArrayList<AlbumFile>)
            albumAlbumFiles.startActivity(
                Intent(
                    albumAlbumFiles,
                    ShapeEditorActivity::class.java
                ).putStringArrayListExtra("albumFiles", albumFilePaths)
            )
        }
    }
}
