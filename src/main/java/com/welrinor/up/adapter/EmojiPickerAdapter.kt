/*
 * Shows a fixed list of IconItem emojis in a grid or list and tracks a single selection by the
 * item's key, not by its position. currentSelectedName is shared by the adapter and every inner
 * EmojiViewHolder. onBindViewHolder draws the highlight from it, and a tap in bind changes it and
 * asks both the old and new rows to redraw. getSelectedItem reads the same field to return the
 * chosen item.
 */
package com.welrinor.up.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welrinor.up.R
import com.welrinor.up.util.IconItem

class EmojiPickerAdapter(private val emojis: List<IconItem>, private var currentSelectedName: String?) :
    RecyclerView.Adapter<EmojiPickerAdapter.EmojiViewHolder>() {

    override fun getItemCount(): Int = emojis.size

    /**
     * Looks up the item by key, so it returns null when no key matches, and the first match if
     * keys repeat.
     */
    public fun getSelectedItem(): IconItem? = emojis.find { it.key == currentSelectedName }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val item = emojis[position]
        // Selection is worked out again on every bind from the shared key, so recycled holders
        // never keep an old highlight.
        holder.bind(item, item.key == currentSelectedName)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EmojiPickerAdapter.EmojiViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_emoji,
                parent,
                false)
        return EmojiViewHolder(view)
    }

    inner class EmojiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val emojiText: TextView = itemView.findViewById(R.id.emojiText)
        private val container: FrameLayout = itemView.findViewById(R.id.itemContainer)

        fun bind(item: IconItem, isSelected: Boolean) {
            emojiText.text = item.emoji
            // Unselected rows are given the transparent color as their background, which replaces
            // any earlier selected drawable.
            container.setBackgroundResource(
                if (isSelected) R.drawable.bg_emoji_selected else R.color.transparent_color
            )
            container.setOnClickListener {
                val oldSelected = currentSelectedName
                currentSelectedName = item.key
                // Example: with index 2 selected, tapping index 5 stores the new key, then redraws
                // index 2 without the highlight and index 5 with it.
                notifyItemChanged(emojis.indexOfFirst { it.key == oldSelected })
                notifyItemChanged(bindingAdapterPosition)
            }
        }
    }
}
