/*
 * Feeds a list view from OptionListItem entries, showing each as a row with an optional icon, an
 * optional icon tint and a text. getView inflates the given layout only when no recycled row is
 * passed in. It caches the row's icon and text views in a ViewHolder stored as the row tag, and
 * reads them back from the tag when a row is reused. Each bind resets all three values, so nothing
 * leaks from the item a recycled row showed before.
 */
package com.welrinor.up.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.welrinor.up.R
import com.welrinor.up.util.OptionListItem

class OptionListAdapter(
    private var context: Context,
    private val layout: Int,
    private var items: ArrayList<OptionListItem>,
) : BaseAdapter() {

    override fun getItem(i: Int): OptionListItem {
        return items[i]
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemId(i: Int): Long {
        // The position doubles as the id, so ids are only stable while the list is unchanged.
        return i.toLong()
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder

        var row = convertView

        if (row == null) {
            //создаем наш класс для работы с элементами
            val layoutInflater = LayoutInflater.from(context)

            row = layoutInflater.inflate(layout, null)

            holder = ViewHolder(row)

            row?.tag = holder
        } else {
            // The cast holds because every row handed back to us was created in the branch above
            // with a ViewHolder tag.
            holder = row.tag as ViewHolder
        }

        //устанавливаем значения
        val item = items[position]
        val text = item.text
        val iconId = item.icon
        val colorIconId = item.iconTint

        // INVISIBLE still takes layout space, so rows without an icon keep the icon's room
        // reserved.
        if (iconId == null) holder.iconOption?.visibility = View.INVISIBLE
        else {
            holder.iconOption?.visibility = View.VISIBLE
            // The drawable is set on every bind, because a recycled row may still show another
            // item's icon.
            holder.iconOption?.setImageDrawable(ContextCompat.getDrawable(context, iconId))
        }

        // The tint is cleared when this item has none, so a recycled row does not keep the previous one.
        if (colorIconId != null)
            holder.iconOption?.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    colorIconId
                )
            )
        else holder.iconOption?.imageTintList = null

        holder.textOption?.text = text

        // Here row is either the recycled convertView or the row just inflated, so it is never
        // null.
        return row!!
    }

    //класс для хранения элементов
    private class ViewHolder(row: View?) {
        var iconOption: ImageView? = null
        var textOption: TextView? = null

        init {
            //находим все нашы элементы, что созданы в item
            this.iconOption = row?.findViewById(R.id.img_icon_option_item)
            // The views are looked up once per inflated row. If the layout lacks an id, the field
            // stays null and the safe calls skip it.
            this.textOption = row?.findViewById(R.id.text_option_item)
        }
    }

}
