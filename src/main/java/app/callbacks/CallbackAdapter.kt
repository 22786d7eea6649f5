package app.callbacks

import android.content.Intent
import android.database.Cursor
import android.widget.Toast
import com.ad.pic.collage.maker.photo.editor.app.views.HomeMainNavActivity
import com.ad.pic.collage.maker.photo.editor.app.views.activities.PhotoEditorActivity
import com.yanzhenjie.album.AlbumFile
import f6.r_2
import l6.u_2
import app.callbacks.x_2
import p8.j_2
import q6.j0_2
import q6.p1_2

/**
 * Each override casts owner to a different type, so an instance only works for the one interface
 * that matches the owner it was built with. Any other call throws ClassCastException.
 */
class CallbackAdapter(
    private val owner: Any,
) : x_2.a_2,
    p8.o.b_2,
    p8.o.a_2,
    ie.a_2,
    n6.b_2.a_2 {
    override fun apply(value: Any?): Any? {
        (owner as x_2).let {
            val cursor = value as Cursor
            // Column 0 is read as an int and column 1 as a string, and every row is passed on with
            // MESSAGE_TOO_OLD. The method always returns null.
            while (cursor.moveToNext()) {
                val endIndexOfValue: Int = cursor.getInt(0)
                val source = cursor.getString(1)
                it.a(
                    endIndexOfValue,
                    i6.c_2.a_2.MESSAGE_TOO_OLD,
                    source
                )
            }
            return null
        }
    }

    override fun c(): Any? {
        (owner as u_2).let {
            // Every item from it.b.n() is passed to it.c.a with 1, and the method always returns
            // null.
            for (item in it.b.n() as List<r_2>) {
                it.c.a(item, 1)
            }
            return null
        }
    }

    override fun d(value: Any?) {
        (owner as HomeMainNavActivity).let {
            val result = value as ArrayList<AlbumFile>
            it.selectedItems = result
            // An empty result still replaces selectedItems, but it only shows a toast and starts
            // no activity.
            if (result.size < 1) {
                Toast.makeText(it, "Select Minimum 1 Images ", 1).show()
            } else {
                val selectedImagePaths =
                    HomeMainNavActivity.toPathList(it.selectedItems as ArrayList<AlbumFile>)
                val intent2 = Intent(it, PhotoEditorActivity::class.java)
                intent2.putStringArrayListExtra("albumFiles", selectedImagePaths)
                intent2.putExtra("is_scrap_book", false)
                intent2.putExtra("is_shape", false)
                it.startActivity(intent2)
            }
        }
    }

    override fun a(
        value: Any?,
        emitter: j_2,
    ) {
        (owner as j0_2).let {
            val subView = value as p1_2.c_2
            val stateEditor = it.f
            val action = p1_2.b_2(emitter)
            subView.X(action)
        }
    }

    override fun b(value: Any?) {
        (value as r6.b_2).h()
    }
}
