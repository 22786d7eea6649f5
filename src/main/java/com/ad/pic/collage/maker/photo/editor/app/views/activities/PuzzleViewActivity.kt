package com.ad.pic.collage.maker.photo.editor.app.views.activities

import app.collage.adapter.BackgroundPickerAdapter
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.filter.FilterPreviewDialog
import java.text.MessageFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ng.a_2
import org.wysaid.nativePort.CGEImageHandler
import puzzle.PuzzlePiece
import sticker.TextSticker
import texteditor.AddTextProperties
import texteditor.TextEditorDialogFragment

class PuzzleViewActivity {

    // Blurs the chosen background off the main thread and sets it behind the puzzle
    fun onBackgroundSelected(item: BackgroundPickerAdapter.BackgroundItem) {
        CoroutineScope(Dispatchers.Default).launch {
            // Not awaited, so the blur runs while the loading state is still being posted.
            CoroutineScope(Dispatchers.Main).launch {
                setLoading(true)
            }

            // Assumes the picked drawable is a BitmapDrawable; any other type throws
            // ClassCastException here.
            var blurredBitmap = (item.drawable as BitmapDrawable).bitmap
            try {
                val glContext = a_2.a()
                glContext.b()
                val handler = CGEImageHandler()
                handler.a(blurredBitmap)
                // Passing 0.5 as the string "0.5" keeps the config exactly "@blur lerp 0.5"; a
                // numeric argument would be formatted per locale, e.g. "0,5".
                val config = MessageFormat.format("@blur lerp {0}", "0.5")
                handler.nativeSetFilterWithConfig(handler.a, config, true, true)
                handler.nativeProcessingFilters(handler.a)
                val result = handler.nativeGetResultBitmap(handler.a)
                glContext.c()
                // Only reached when every handler call succeeded; on IllegalArgumentException the
                // unblurred original bitmap becomes the background.
                blurredBitmap = result
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }

            // View changes go back to the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                setLoading(false)
                puzzleView!!.background = BitmapDrawable(resources, blurredBitmap)
            }
        }
    }

    fun showFilterProgress() {
        CoroutineScope(Dispatchers.Main).launch {
            setLoading(true)
        }
    }

    // Puts the filtered bitmaps on the puzzle pieces, in order
    fun applyFilterBitmaps(list: ArrayList<Bitmap>) {
        CoroutineScope(Dispatchers.Main).launch {
            val size = list.size
            // Bitmap i goes to piece i, so the list must not be longer than the piece list.
            for (i in 0 until size) {
                val bd = BitmapDrawable(resources, list[i])
                bd.setAntiAlias(true)
                bd.setFilterBitmap(true)
                (puzzleView!!.getPuzzlePieces()[i] as PuzzlePiece).setDrawable(bd)
            }

            // Refresh the puzzle view
            puzzleView!!.invalidate()
            setLoading(false)
        }
    }

    fun showPieceProgress() {
        CoroutineScope(Dispatchers.Main).launch {
            setLoading(true)
        }
    }

    fun showFilterDialog(list: List<Bitmap>) {
        CoroutineScope(Dispatchers.Main).launch {
            setLoading(false)
            // With no piece being handled no dialog opens, but loading is still cleared above.
            if (puzzleView!!.getHandlingPiece() != null) {
                val handlingPiece = puzzleView!!.getHandlingPiece()
                val bitmap = (handlingPiece.drawable as BitmapDrawable).bitmap

                // Open the filter dialog for the piece being edited
                val dialog = FilterPreviewDialog()
                dialog.sourceBitmap = bitmap
                dialog.saveListener = this@PuzzleViewActivity
                dialog.filterThumbnails = list
                dialog.show(supportFragmentManager, "FilterDialogFragment")
            }
        }
    }

    internal class TextPropertiesCallback(private val activity: PuzzleViewActivity) :
        TextEditorDialogFragment.TextEditor {
        override fun onDone(addTextProperties: AddTextProperties) {
            val stickers = activity.puzzleView!!.getStickers()
            val handlingSticker = activity.puzzleView!!.getLastHandlingSticker()
            // Removing the old sticker first makes the edited text replace it instead of adding a
            // duplicate.
            stickers.remove(handlingSticker)
            activity.puzzleView!!.addSticker(TextSticker(activity, addTextProperties))
        }

        // Shows the sticker again that was hidden while its text was edited
        override fun onCancel() {
            val puzzleView = activity.puzzleView!!
            val selectedSticker = puzzleView.sticker
            if (selectedSticker != null && !selectedSticker.isVisible) {
                selectedSticker.isVisible = true
                puzzleView.invalidate()
            }
        }
    }

    companion object
}
