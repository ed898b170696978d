/*
 * RecyclerView adapter that turns a fixed list of GoalDto into goal cards showing the name,
 * progress percentages, a deadline bar, a photo for subscribers, days left or a completion date,
 * and quality and category tags. The tags are looked up in the database on IO coroutines and
 * applied back on the main thread. Each ViewHolder remembers the item it was last bound to, and
 * late results for an item it no longer shows are dropped. Settings, subscription state and the
 * database all come from the global App object.
 */
package com.welrinor.up.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.ItemGoalsBinding
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.Goal
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.GoalDto
import com.welrinor.up.util.activeLevelSystem
import com.welrinor.up.util.getDaysDeclension
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Items are read by adapter position only. When onClick is null, taps on a card do nothing.
 */
class GoalAdapter(private val items: List<GoalDto>,
                  private val onClick: ((GoalDto, Int) -> Unit)? = null)
    : RecyclerView.Adapter<GoalAdapter.ViewHolder>() {


    inner class ViewHolder(val binding: ItemGoalsBinding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * Identity token for the async lookups in bind: a result is applied only if this still
         * refers to the same GoalDto instance.
         */
        private var boundItem: GoalDto? = null

        fun bind(item: GoalDto) {
            boundItem = item
            val context = binding.root.context
            val showProgressDeadline = App.sharedPrefs.getBoolean("show_progress_deadline_goal", true)
            // Reset first because holders are recycled, so a previous goal's photo never stays
            // visible unless this goal also qualifies.
            binding.imgItemGoal.visibility = View.GONE

            if (App.appState.activeSubscribe) {
                item.goal.photoUrl?.let {
                    Glide.with(context)
                            .load(it)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(binding.imgItemGoal)
                    binding.imgItemGoal.visibility = View.VISIBLE
                }

            }
            binding.textNameGoal.text = item.goal.name



            // Elapsed share of the deadline window as a whole percent, e.g. progressDeadline 30
            // and maxDeadline 60 give 30 / 0.6 = 50. It may exceed 100 once the deadline has
            // passed.
            val progressDeadline = (item.progressDeadline / (item.maxDeadline / 100F)).toInt()

            if (item.goal.progress != null && item.goal.max != null) {
                // Truncated percent of the goal reached, e.g. progress 25 and max 200 give 25 /
                // 2.0 = 12%.
                binding.textProgressPercentGoal.text = "${(item.goal.progress!!.toFloat() / (item.goal.max!! / 100F)).toInt()}%"
            } else {
                binding.textProgressPercentGoal.text = ""
            }

            if (showProgressDeadline) {
                binding.linLayoutProgressDeadlineGoal.visibility = View.VISIBLE
                // Only the text is capped at 100%. The bar handles overflow separately below.
                val progress = if(progressDeadline > 100) 100 else progressDeadline
                binding.textProgressDeadlinePercentGoal.text = "$progress%"
            } else {
                binding.linLayoutProgressDeadlineGoal.visibility = View.GONE
            }

            if (item.goal.qualityType != null && activeLevelSystem) {
                // Stays hidden until the lookup finds the quality, so a stale tag from a recycled
                // view is not shown meanwhile.
                binding.cardQualityItemGoal.visibility = View.GONE
                CoroutineScope(Dispatchers.IO).launch  {
                    val quality = App.db.qualityDao().getById(item.goal.qualityType!!)
                    // When the referenced quality no longer exists, the goal's quality id is
                    // cleared through changeOldQualityID and the card remains hidden.
                    if (quality == null) {
                        val oldQuality = item.goal.qualityType!!
                        App.db.goalDao().changeOldQualityID(oldQuality.toLong(), null)
                    }else {
                        withContext(Dispatchers.Main) {
                            // Skip if the holder was rebound while the query ran.
                            if (boundItem !== item) return@withContext
                            binding.textTagTypeGoal.text = quality.name
                            binding.cardQualityItemGoal.visibility = View.VISIBLE
                            binding.cardQualityItemGoal.setCardBackgroundColor(Color.parseColor(quality.color))
                        }
                    }
                }
            } else {
                binding.cardQualityItemGoal.visibility = View.GONE
            }

            if (item.goal.category == null) {
                binding.cardCategoryItemGoal.visibility = View.GONE
            } else {
                // Hidden up front for the same recycling reason as the quality card, and shown
                // only after the lookup returns.
                binding.cardCategoryItemGoal.visibility = View.GONE
                CoroutineScope(Dispatchers.IO).launch {
                    val category: CategoryItem? = getCategoryGoal(item.goal)


                    withContext(Dispatchers.Main) {
                        // Requires both a found category and that the holder still shows this
                        // exact item.
                        if (category != null && boundItem === item) {
                            binding.cardCategoryItemGoal.visibility = View.VISIBLE
                            binding.categoryItemGoal.text = category.name
                        }
                    }
                }
            }



            binding.cardGoalItem.setOnClickListener {
                // The second argument is always 1 from this adapter.
                onClick?.invoke(item, 1)
            }




            if (item.goal.completeDate == null) {
                binding.linearInfoDeadlineGoal.visibility = View.VISIBLE
                val days = item.left
                val formatDays = getDaysDeclension(context, days, true)
                val daysToDeadline = String.format(formatDays, days)

                // Cleared so recycled views lose old text. The texts are filled only when the goal
                // has a deadline.
                binding.textLeftDeadlineGoal.text = ""
                binding.textDeadlineGoal.text = ""
                item.goal.deadline?.let {
                    binding.textLeftDeadlineGoal.text = daysToDeadline
                    binding.textDeadlineGoal.text = it.format(
                            DateFormats.readableDate)
                }
            } else {
                binding.linLayoutProgressDeadlineGoal.visibility = View.GONE
                binding.linearInfoDeadlineGoal.visibility = View.GONE
                binding.textLeftDeadlineGoal.text = context.resources.getString(R.string.reached) + " " +
                        item.goal.completeDate!!.format(DateFormats.readableDate)
            }

            // Null max or progress fall back to 0, giving an empty bar.
            binding.pBarGoal.max = item.goal.max ?: 0
            binding.pBarGoal.progress = item.goal.progress ?: 0
            binding.textProgressGoal.text = String.format(context.resources.getString(R.string.GoalProgressSeparator),
                    item.goal.progress,
                    item.goal.max)


            // Progress deadline
            if (progressDeadline < 100) {
                binding.pBarDeadlineGoal.max = 100
                binding.pBarDeadlineGoal.progress = progressDeadline
            } else {
                // At 100% or more, max and progress are both set to 1, so the bar draws full
                // without needing a clamped value.
                binding.pBarDeadlineGoal.max = 1
                binding.pBarDeadlineGoal.progress = 1
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val binding = ItemGoalsBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Suspends for the database query. It returns null when the goal has no category.
     */
    suspend fun getCategoryGoal(goal: Goal): CategoryItem? {
        // A goal without a category returns null without querying the database.
        return goal.category?.let { App.db.categoryDao().getById(it) }
    }
}
