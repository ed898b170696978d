/*
 * Callbacks for a goal editing screen. They cover setup with a goal that may be null, save and
 * removal results, errors, and updates to the deadline, category, quality and photo.
 */
package com.welrinor.up.view

import android.graphics.Bitmap
import com.welrinor.up.api.ApiResult
import com.welrinor.up.db.model.Goal
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.StatisticsQualities
import java.time.LocalDate

interface EditGoalView {
    fun init(goal: Goal?)
    /**
     * Called on the main thread when a save starts.
     */
    fun saveGoalOnMain()
    fun onSavedGoal(isNewGoal: Boolean)
    /**
     * Receives the removed goal together with its quality statistics, which may be null.
     */
    fun onRemovedGoal(goal: Goal, statQualities: StatisticsQualities?)
    fun onErrorChangedGoal(result: ApiResult.Error)

    fun changeDeadline(deadline: LocalDate?)
    fun changeCategory(nameCategory: String?)
    fun changeQuality(quality: QualityItem?)
    fun changeUrlPhotoGoal(urlPhotoGoal: String?)
    fun changePhotoResult(bitmap: Bitmap)
}
