/*
 * Shows asset images in fixed 160-pixel square cells, decoding each from its assets path on bind.
 * A tap decodes the image again and hands the fresh bitmap to onClickSticker.
 */
package stickerlist

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** A grid of sticker images from the app's assets; a tap hands the sticker's bitmap on. */
class StickerAdapter(
    val context: Context,
    val stickerPaths: ArrayList<String>,
    val onClickSticker: OnClickSticker,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnClickSticker {
        fun onAddSticker(bitmap: Bitmap)
    }

    override fun getItemCount(): Int = stickerPaths.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context)
        image.layoutParams = ViewGroup.LayoutParams(160, 160)
        image.setPadding(12, 12, 12, 12)
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Decoding happens on every bind, and no bitmap is cached between binds.
        val bitmap = loadSticker(position)
        (holder.itemView as ImageView).setImageBitmap(bitmap)
        // A null decode is skipped rather than passed on, and each tap yields a separate bitmap
        // from the one shown.
        holder.itemView.setOnClickListener { loadSticker(position)?.let(onClickSticker::onAddSticker) }
    }

    private fun loadSticker(position: Int): Bitmap? =
        context.assets.open(stickerPaths[position]).use { BitmapFactory.decodeStream(it) }
}
