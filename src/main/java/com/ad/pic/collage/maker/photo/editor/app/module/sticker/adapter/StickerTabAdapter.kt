/*
 * Shows one numbered text tab per page of the ViewPager's adapter, black for the current page and
 * grey for the rest; tapping a tab turns the pager to that page.
 */
package com.ad.pic.collage.maker.photo.editor.app.module.sticker.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

/** One tab per sticker page; a tap turns the pager to that page. */
class StickerTabAdapter(val viewPager: ViewPager, val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Without a pager adapter there are no tabs.
     */
    override fun getItemCount(): Int = viewPager.adapter?.count ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val tab = TextView(context)
        tab.gravity = Gravity.CENTER
        tab.setPadding(32, 16, 32, 16)
        return object : RecyclerView.ViewHolder(tab) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tab = holder.itemView as TextView
        // Labels start at 1, so position 0 shows "1".
        tab.text = (position + 1).toString()
        tab.setTextColor(if (viewPager.currentItem == position) Color.BLACK else Color.GRAY)
        tab.setOnClickListener {
            viewPager.setCurrentItem(position)
            // Rebinds every tab so both the old and new current tabs are recoloured.
            notifyDataSetChanged()
        }
    }
}
