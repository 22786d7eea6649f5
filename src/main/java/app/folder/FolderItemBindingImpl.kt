/*
 * Binds a Folder to a list-item view, showing its first image as thumbnail, its name as title and
 * its image count as subtitle. Setting a folder or invalidating sets bits in dirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock and, if any
 * were set, writes the values to the views through ImageLoader and TextSetter.
 */
package app.folder

import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.image.ImageLoader
import app.text.TextSetter
import com.ad.pic.collage.maker.photo.editor.app.R
import com.google.android.material.textview.MaterialTextView
import com.kabbodev.imagepicker.model.Folder
import com.kabbodev.imagepicker.model.Image
import com.kabbodev.imagepicker.utils.view.SquareFrameLayout

class FolderItemBindingImpl private constructor(
    bindingComponent: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) : FolderItemBinding(bindingComponent, root,
        bindings[1] as ImageView,
        bindings[2] as MaterialTextView,
        bindings[3] as MaterialTextView
    ) {
    // 0x1: folder changed, 0x2: invalidate all
    @JvmField
    var dirtyFlags = -1L

    /**
     * The mapped array holds four views: index 0 is the SquareFrameLayout, and indices 1 to 3 are
     * the thumbnail, title and subtitle views passed to the superclass.
     */
    constructor(bindingComponent: DataBindingComponent, root: View) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null))

init {
    thumbnail.tag = null
    (bindings[0] as SquareFrameLayout).tag = null
    titleText.tag = null
    subtitleText.tag = null
    root.setTag(R.id.dataBinding, this)
    // This forces a first full bind even before any folder is set.
    invalidateAll()
}

override fun invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L
    }
    requestRebind()
}

override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (dirtyFlags != 0L) {
            return true
        }
    }
    return false
}

override fun setFolder(folder: Folder?) {
    // The folder is stored before 0x1 is flagged, so a rebind triggered right after already reads
    // the new value.
    this.folder = folder
    synchronized(this) {
        dirtyFlags = dirtyFlags or 0x1L
    }
    synchronized(this) {}
    super.requestRebind()
}
override fun executeBindings() {
    // Copying and zeroing the flags under the lock means a folder set during binding raises fresh
    // bits and gets its own pass instead of being lost.
    var dirtyFlags = 0L
    synchronized(this) {
        dirtyFlags = this.dirtyFlags
        this.dirtyFlags = 0
    }
    var imageUri: Any? = null
    var folderImageCount: Int = 0
    var folder = this.folder
    var folderName: String? = null
    var folderImages: ArrayList<Image>? = null

        if((dirtyFlags and 0x3L) != 0L) {
            // read folder
            if (folder != null) {
                folderName = folder.name
                folderImages = folder.images
                imageUri = folderImages
            }
            // For example, a folder with three images gives a subtitle of "3". A null folder gives
            // 0 and a null title, and an empty image list also gives 0.
            folderImageCount = if(imageUri != null) folderImages?.size?:0 else 0
        }
    if ((dirtyFlags and 0x3L) != 0L) {
        // the first image's uri is shown as thumbnail, otherwise the value is passed on as is
        val image: Image?
        if(imageUri is ArrayList<*>) {
            if (folderImages?.firstOrNull() is Image) {
                val firstOrNull = if (folderImages.isNotEmpty()) folderImages[0] else null
                image = if(folderImages.isNotEmpty()) firstOrNull as Image else null
                imageUri = image?.uri
            }
        }
        ImageLoader.loadImage(thumbnail, imageUri)
        TextSetter.setTextIfChanged(titleText, folderName)
        TextSetter.setTextIfChanged(subtitleText, folderImageCount.toString())
    }
}
}
