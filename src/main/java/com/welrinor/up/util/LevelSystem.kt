package com.welrinor.up.util

import com.welrinor.up.App
import com.welrinor.up.db.model.StatisticsQualities
import kotlin.math.pow

/**
 * What earned experience: stored in StatisticsQualities.action, with idAction the task, the habit
 * check (HabitSchedule) or the goal.
 */
enum class TypeAction(val id: Int, val exp: Int) {
    TASK(0, EXP_TASK),
    HABIT_SCHEDULE(1, EXP_HABIT),
    GOAL(2, EXP_GOAL)
}

/**
 * The user's level and the percent (0-100) of the way to the next one.
 */
data class LevelProgress(val level: Int, val percent: Float)

/**
 * One action that earned a quality experience, with the name of its task, habit or goal.
 */
data class QualityStatItem(val statistic: StatisticsQualities, val name: String)

/**
 * Whether the level system (qualities and experience) is switched on in settings; on by default.
 */
val activeLevelSystem: Boolean
    get() = App.sharedPrefs.getBoolean(PREF_ACTIVE_LEVEL_SYSTEM, true)

/**
 * Records the experience of one completed action for the given qualities: the action's reward,
 * FACTOR_PRO_LEVEL_SYSTEM times more with an active subscription.
 */
suspend fun addStatisticsQualities(type: TypeAction, id: Long, qualities: List<Int>) {
    val factor = if (App.appState.activeSubscribe) FACTOR_PRO_LEVEL_SYSTEM else 1
    App.db.statisticsQualitiesDao().insert(
        StatisticsQualities(action = type.id, idAction = id, idQualities = qualities, exp = type.exp * factor)
    )
}

@JvmName("addStatisticsQualitiesOf")
suspend fun TypeAction.addStatisticsQualities(id: Long, qualities: List<Int>) = addStatisticsQualities(this, id, qualities)

/**
 * Takes back the experience of an action that was undone.
 */
suspend fun removeStatisticsQualities(type: TypeAction, id: Long) {
    val dao = App.db.statisticsQualitiesDao()
    dao.removeByAction(type.id, id)
    App.db.tableStateDao().incrementVersionOrInsert(dao.fbTableName)
}

@JvmName("removeStatisticsQualitiesOf")
suspend fun TypeAction.removeStatisticsQualities(id: Long) = removeStatisticsQualities(this, id)

/**
 * Experience at which a level starts: level 1 at 0, then FIRST_LVL_EXP * (level - 1)^LVL_FACTOR
 * (75, 300, 675, ...).
 */
fun expOfLevel(level: Int): Int = (FIRST_LVL_EXP * (level - 1.0).pow(LVL_FACTOR)).toInt()

/**
 * The level that exp reaches and the whole percent of the way to the next one.
 */
fun calcLevelProgress(exp: Int): LevelProgress {
    var level = 1
    while (exp >= expOfLevel(level + 1)) level++
    val start = expOfLevel(level)
    return LevelProgress(level, ((exp - start) * 100 / (expOfLevel(level + 1) - start)).toFloat())
}
