package tools

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The collage editor's main tool list; a tap hands the tool to the listener. */
open class ToolsAdapter(
    val listener: OnToolSelected,
    val tools: List<ToolType> = listOf(
        ToolType.LAYOUT, ToolType.BORDER, ToolType.RATIO, ToolType.BG,
        ToolType.STICKER, ToolType.TEXT, ToolType.FILTERS
    ),
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnToolSelected {
        fun onToolSelected(toolType: ToolType)
    }

    override fun getItemCount(): Int = tools.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        labelViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tool = tools[position]
        (holder.itemView as TextView).text = tool.name.replace('_', ' ')
        holder.itemView.setOnClickListener { onSelected(tool) }
    }

    open fun onSelected(tool: ToolType) = listener.onToolSelected(tool)

    companion object {
        /** A row that is one centred line of text, as the editor's tool and ratio lists show. */
        fun labelViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
            val label = TextView(parent.context)
            label.gravity = Gravity.CENTER
            label.setPadding(24, 24, 24, 24)
            return object : RecyclerView.ViewHolder(label) {}
        }
    }
}
