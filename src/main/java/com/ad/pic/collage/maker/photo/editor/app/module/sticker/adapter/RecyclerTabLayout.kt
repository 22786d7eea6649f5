package com.ad.pic.collage.maker.photo.editor.app.module.sticker.adapter

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A horizontal strip of tabs for a pager, set up with the pager's tab adapter. */
class RecyclerTabLayout(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    var positionThreshold = 0.5f
        private set

    fun setUpWithAdapter(adapter: StickerTabAdapter) {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        this.adapter = adapter
    }

    fun setPositionThreshold(threshold: Float) {
        positionThreshold = threshold
    }
}
