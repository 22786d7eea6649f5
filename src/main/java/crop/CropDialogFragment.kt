/*
 * Builds its view in code: a preview of bitmap and one button per ratio, 1:1, 4:3, 3:4 and 16:9. A
 * button closes the dialog and passes the centred crop to onCropPhoto. The caller sets both fields
 * before showing the dialog.
 */
package crop

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment

/**
 * Crops a collage piece's photo to a chosen shape around its centre and hands the result to
 * onCropPhoto.
 */
class CropDialogFragment : DialogFragment() {

    interface OnCropPhoto {
        fun onCropDone(bitmap: Bitmap)
    }

    var bitmap: Bitmap? = null
    var onCropPhoto: OnCropPhoto? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(requireContext())
        layout.orientation = LinearLayout.VERTICAL
        val preview = ImageView(requireContext())
        preview.setImageBitmap(bitmap)
        layout.addView(preview)
        for ((width, height) in listOf(1 to 1, 4 to 3, 3 to 4, 16 to 9)) {
            val button = Button(requireContext())
            button.text = "$width:$height"
            button.setOnClickListener {
                // With no bitmap, the click does nothing and the dialog stays open.
                val source = bitmap ?: return@setOnClickListener
                // The dialog is dismissed before the callback runs.
                dismiss()
                onCropPhoto?.onCropDone(cropToRatio(source, width, height))
            }
            layout.addView(button)
        }
        return layout
    }

    companion object {
        /** The largest part of the bitmap with this width-to-height ratio, from its centre. */
        @JvmStatic
        fun cropToRatio(source: Bitmap, width: Int, height: Int): Bitmap {
            var cropWidth = source.width
            // Tries the full width first and falls back to the full height when the result would
            // be too tall. For 1000×800 at 16:9, the height is 562 (integer division) and y is
            // 119. At 3:4, the height would be 1333, so the crop is 600×800 at x 200.
            var cropHeight = source.width * height / width
            if (cropHeight > source.height) {
                cropHeight = source.height
                cropWidth = source.height * width / height
            }
            return Bitmap.createBitmap(
                source, (source.width - cropWidth) / 2, (source.height - cropHeight) / 2, cropWidth, cropHeight
            )
        }
    }
}
