/*
 * Lists eight fixed aspect ratios as text labels, marking the one at selectedIndex in black and
 * the rest in grey. A tap stores the new index, passes the ratio to the listener if one is set,
 * and rebinds every row so the highlight moves.
 */
package ratio

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import aspect.AspectRatio
import tools.ToolsAdapter

/** The aspect ratios offered for the collage; the chosen one is marked and handed on. */
class AspectRatioAdapter(var selectedIndex: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnRatioSelected {
        fun setRatio(aspectRatio: AspectRatio)
    }

    var listener: OnRatioSelected? = null

    /**
     * selectedIndex is a position in this list, so a value outside 0..7 marks no label.
     */
    val ratios = listOf(
        AspectRatio(1, 1), AspectRatio(4, 5), AspectRatio(3, 4), AspectRatio(2, 3),
        AspectRatio(9, 16), AspectRatio(4, 3), AspectRatio(3, 2), AspectRatio(16, 9)
    )

    override fun getItemCount(): Int = ratios.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ToolsAdapter.labelViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ratio = ratios[position]
        val label = holder.itemView as TextView
        label.text = "${ratio.width}:${ratio.height}"
        label.setTextColor(if (position == selectedIndex) Color.BLACK else Color.GRAY)
        label.setOnClickListener {
            selectedIndex = position
            listener?.setRatio(ratio)
            // Rebinding all rows repaints both the old and the new selection.
            notifyDataSetChanged()
        }
    }
}
