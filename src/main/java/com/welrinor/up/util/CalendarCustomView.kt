/*
 * Supplies the two callbacks a single-row calendar widget needs. The view manager picks a layout
 * for each day based on whether it is selected, then fills it with the day number, a three-letter
 * weekday name and a dot shown only for today. The selection manager lets every day be selected.
 * On construction the class also reads the theme's colorAccent resource id and then recycles the
 * attribute array.
 */
package com.welrinor.up.util

import android.content.Context
import android.content.res.TypedArray
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.michalsvec.singlerowcalendar.calendar.CalendarViewManager
import com.michalsvec.singlerowcalendar.calendar.SingleRowCalendarAdapter
import com.michalsvec.singlerowcalendar.selection.CalendarSelectionManager
import com.welrinor.up.R
import org.joda.time.LocalDate
import java.util.Date
import java.util.Locale

class CalendarCustomView(context:Context) {
    /**
     * The TypedArray is recycled once the resource id below has been read; do not use it after
     * construction.
     */
    val a: TypedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorAccent))
    /**
     * getResourceId falls back to R.color.yellow_amber when the theme gives no resource for
     * colorAccent.
     */
    val resIdColorAccent: Int = a.getResourceId(0, R.color.yellow_amber)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this recycle runs
     * only after the id has been read above.
     */
    init {
        a.recycle()
    }

    val myCalendarViewManager = object : CalendarViewManager {
        override fun bindDataToCalendarView(
                holder: SingleRowCalendarAdapter.CalendarViewHolder,
                date: Date,
                position: Int,
                isSelected: Boolean
        ) {

            val todayPoint: ImageView = holder.itemView.findViewById(R.id.img_today_point)
            val textNum : TextView = holder.itemView.findViewById(R.id.textNumDateCalendarItem)
            val textDayOfWeek : TextView = holder.itemView.findViewById(R.id.textDayOfWeekDateCalendarItem)

            val localDate = LocalDate(date)
            // INVISIBLE rather than GONE keeps the dot's space, so today's cell has the same
            // layout as the others.
            if (DateUtils.isToday(date.getTime())){
                todayPoint.visibility = View.VISIBLE
            }
            else{
                todayPoint.visibility = View.INVISIBLE
            }
            textNum.text = getPatternDayNumber().print(localDate).capitalize(Locale.getDefault())
            textDayOfWeek.text = com.michalsvec.singlerowcalendar.utils.DateUtils.getDay3LettersName(date)
        }

        // The library calls this before binding, so the layout chosen here decides which ids
        // bindDataToCalendarView finds.
        override fun setCalendarViewResourceId(position: Int, date: Date, isSelected: Boolean): Int {
            return if (isSelected) R.layout.item_calendar_menu_selected else R.layout.item_calendar_menu
        }
    }

    val mySelectionManager = object : CalendarSelectionManager {
        // Every day is selectable, past and future alike.
        override fun canBeItemSelected(position: Int, date: Date): Boolean {
            return true
        }
    }
}
