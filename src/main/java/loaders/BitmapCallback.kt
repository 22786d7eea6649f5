package loaders

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/** A Picasso target that only wants the loaded bitmap or the failure. */
interface BitmapCallback : Target {
    fun onBitmapLoaded(bitmap: Bitmap?)

    fun onBitmapFailed(exc: Exception)

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) = onBitmapLoaded(bitmap)

    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) = onBitmapFailed(e)

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}
