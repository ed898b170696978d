/*
 * Declares the Room database: eleven entity tables, the converters that store field types SQLite
 * has no column for, and one DAO accessor per table family. App.onCreate builds the single
 * instance, named up_database, and every DAO is reached through it. Adding or changing an entity's
 * columns means raising the version below.
 */
package com.welrinor.up.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.welrinor.up.db.dao.CategoryItemDao
import com.welrinor.up.db.dao.GoalDao
import com.welrinor.up.db.dao.HabitDao
import com.welrinor.up.db.dao.HabitScheduleDao
import com.welrinor.up.db.dao.LifeBalanceItemDao
import com.welrinor.up.db.dao.NotificationDao
import com.welrinor.up.db.dao.QualityDao
import com.welrinor.up.db.dao.StatisticsPomoDao
import com.welrinor.up.db.dao.StatisticsQualitiesDao
import com.welrinor.up.db.dao.TableStateDao
import com.welrinor.up.db.dao.TaskDao
import com.welrinor.up.db.model.CategoryItem
import com.welrinor.up.db.model.Goal
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.HabitSchedule
import com.welrinor.up.db.model.LifecycleItem
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.StatisticsPomo
import com.welrinor.up.db.model.StatisticsQualities
import com.welrinor.up.db.model.TableState
import com.welrinor.up.db.model.Task

/**
 * The app's database (schema 68). Room builds AppDatabase_Impl, the generated code beside it.
 */
@Database(
    entities = [Task::class, Goal::class, TableState::class, HabitSchedule::class, Habit::class,
        LifecycleItem::class, CategoryItem::class, NotificationItem::class, StatisticsPomo::class,
        StatisticsQualities::class, QualityItem::class],
    version = 68
)
/**
 * Room applies each converter to every entity field of its type in all eleven tables.
 */
@TypeConverters(LocalDateConverter::class, LocalDateTimeConverter::class, LocalTimeConverter::class,
    RepeatRuleConverter::class, ListIntConverter::class, ListLocalTimeConverter::class)
/**
 * Room supplies the bodies of these accessors; each DAO works on the connection of this database.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun taskDao(): TaskDao
    abstract fun goalDao(): GoalDao
    abstract fun tableStateDao(): TableStateDao
    abstract fun habitDao(): HabitDao
    abstract fun habitScheduleDao(): HabitScheduleDao
    /**
     * Returns LifeBalanceItemDao even though the method name differs.
     */
    abstract fun lifecycleDao(): LifeBalanceItemDao
    abstract fun categoryDao(): CategoryItemDao
    abstract fun notificationDao(): NotificationDao
    abstract fun statisticsPomoDao(): StatisticsPomoDao
    abstract fun statisticsQualitiesDao(): StatisticsQualitiesDao
    abstract fun qualityDao(): QualityDao
}
