/*
 * Defines the Room database for this app's eleven tables: tasks, goals, habits and their
 * schedules, categories, notifications, quality items and two statistics tables. When Room opens
 * the database file, it uses the delegate from createOpenDelegate. On a new file that delegate
 * creates every table. On an existing file it first checks that the live schema matches the
 * expected column layout of each table. The invalidation tracker and clearAllTables name the same
 * eleven tables, so a new entity must be added to createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables together. Each DAO is built once,
 * on first request, and is bound to this database instance.
 */
package com.welrinor.up.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.welrinor.up.db.dao.CategoryItemDao
import com.welrinor.up.db.dao.CategoryItemDao_Impl
import com.welrinor.up.db.dao.GoalDao
import com.welrinor.up.db.dao.GoalDao_Impl
import com.welrinor.up.db.dao.HabitDao
import com.welrinor.up.db.dao.HabitDao_Impl
import com.welrinor.up.db.dao.HabitScheduleDao
import com.welrinor.up.db.dao.HabitScheduleDao_Impl
import com.welrinor.up.db.dao.LifeBalanceItemDao
import com.welrinor.up.db.dao.LifeBalanceItemDao_Impl
import com.welrinor.up.db.dao.NotificationDao
import com.welrinor.up.db.dao.NotificationDao_Impl
import com.welrinor.up.db.dao.QualityDao
import com.welrinor.up.db.dao.QualityDao_Impl
import com.welrinor.up.db.dao.StatisticsPomoDao
import com.welrinor.up.db.dao.StatisticsPomoDao_Impl
import com.welrinor.up.db.dao.StatisticsQualitiesDao
import com.welrinor.up.db.dao.StatisticsQualitiesDao_Impl
import com.welrinor.up.db.dao.TableStateDao
import com.welrinor.up.db.dao.TableStateDao_Impl
import com.welrinor.up.db.dao.TaskDao
import com.welrinor.up.db.dao.TaskDao_Impl

import kotlin.reflect.KClass

/**
 * Concrete subclass of AppDatabase that supplies the abstract DAO accessors and the schema
 * lifecycle hooks Room calls when it opens the file; an instance is expected to come from Room's
 * database builder rather than from direct construction.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO field is a Kotlin lazy, so the DAO object is built only when its accessor is first
   * called, and every later call returns that same instance. Kotlin's default lazy mode is
   * synchronized, so two threads asking at the same moment still share one DAO.
   */
  private val _taskDao: Lazy<TaskDao> = lazy {
    TaskDao_Impl(this)
  }

  private val _goalDao: Lazy<GoalDao> = lazy {
    GoalDao_Impl(this)
  }

  /**
   * TableState DAO, built on first use like the others.
   */
  private val _tableStateDao: Lazy<TableStateDao> = lazy {
    TableStateDao_Impl(this)
  }

  private val _habitDao: Lazy<HabitDao> = lazy {
    HabitDao_Impl(this)
  }

  private val _habitScheduleDao: Lazy<HabitScheduleDao> = lazy {
    HabitScheduleDao_Impl(this)
  }

  /**
   * Backs lifecycleDao(); the accessor name differs from the DAO type name, so search by type when
   * tracing callers.
   */
  private val _lifeBalanceItemDao: Lazy<LifeBalanceItemDao> = lazy {
    LifeBalanceItemDao_Impl(this)
  }

  private val _categoryItemDao: Lazy<CategoryItemDao> = lazy {
    CategoryItemDao_Impl(this)
  }

  /**
   * The NotificationDao instance is built on the first call to notificationDao().
   */
  private val _notificationDao: Lazy<NotificationDao> = lazy {
    NotificationDao_Impl(this)
  }

  private val _statisticsPomoDao: Lazy<StatisticsPomoDao> = lazy {
    StatisticsPomoDao_Impl(this)
  }

  private val _statisticsQualitiesDao: Lazy<StatisticsQualitiesDao> = lazy {
    StatisticsQualitiesDao_Impl(this)
  }

  /**
   * The last of the eleven lazies; the count matches the eleven accessors at the end of the class.
   */
  private val _qualityDao: Lazy<QualityDao> = lazy {
    QualityDao_Impl(this)
  }

  /**
   * Room calls this once while opening the file to get the hooks for creating, dropping,
   * validating and opening the schema.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version; Room compares it with the version stored in the
    // file to decide whether to create the tables or to migrate. The first hash string must stay
    // identical to the value inserted into room_master_table below, because Room compares the
    // stored hash with this one when it opens an existing file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(68, "085153765e3d55d876d1351b45059bc0", "b0d2821b9165bca5f07071cb14c619fb") {
      // Runs only for a file that has no schema yet. Every statement uses IF NOT EXISTS, so a
      // table that is already present is left untouched rather than causing an error.
      public override fun createAllTables(connection: SQLiteConnection) {
        // Only id is NOT NULL here; every other Task column accepts NULL. Each column's type and
        // nullability must match _columnsTask in onValidateSchema, or the next open of this file
        // fails validation.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `description` TEXT, `duration` INTEGER, `priority` INTEGER, `completeDate` TEXT, `qualityType` INTEGER, `goalId` INTEGER, `sortOrder` INTEGER, `deleted` INTEGER, `completed` INTEGER, `category` INTEGER, `scheduleDate` TEXT, `scheduleTime` TEXT, `scheduleEndDate` TEXT, `scheduleEndTime` TEXT, `parentTask` INTEGER, `repeatRule` TEXT, `resultType` INTEGER)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Goal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `description` TEXT, `startDate` TEXT, `deadline` TEXT, `progress` INTEGER, `qualityType` INTEGER, `max` INTEGER, `completeDate` TEXT, `deleted` INTEGER, `iconId` INTEGER, `sortOrder` INTEGER, `category` INTEGER, `photoUrl` TEXT, `rewardText` TEXT)")
        // Unlike most tables, every TableState column is NOT NULL, so an insert with a null
        // tableName or version is rejected by SQLite.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TableState` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tableName` TEXT NOT NULL, `version` INTEGER NOT NULL)")
        // Every column except checkingTime is NOT NULL, so each schedule row must carry habitId,
        // date, goal and value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `HabitSchedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `habitId` INTEGER NOT NULL, `date` TEXT NOT NULL, `goal` INTEGER NOT NULL, `value` INTEGER NOT NULL, `checkingTime` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Habit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `qualityType` INTEGER, `durationDays` INTEGER, `deleted` INTEGER, `name` TEXT, `completeDate` TEXT, `reduceDays` INTEGER, `progress` INTEGER, `lastCheckDate` TEXT, `previousCheckDate` TEXT, `sortOrder` INTEGER, `category` INTEGER, `repeatRule` TEXT, `goal` INTEGER, `step` INTEGER, `color` TEXT, `iconRes` TEXT, `sectionId` INTEGER, `reminders` TEXT)")
        // progress is the only NOT NULL column besides id, matching the true flag given for it in
        // the validation map.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `LifecycleItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `progress` INTEGER NOT NULL, `nameRes` INTEGER)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CategoryItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `NotificationItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `date` TEXT, `time` TEXT, `idParent` INTEGER, `typeParent` INTEGER NOT NULL)")
        // The primary key is the date text rather than an auto-incremented id, so the table can
        // hold at most one row for each distinct date string.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StatisticsPomo` (`date` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`date`))")
        // idQualities is stored as TEXT even though the other id-like columns are INTEGER; the
        // validation map below expects TEXT as well.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StatisticsQualities` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `action` INTEGER NOT NULL, `idAction` INTEGER NOT NULL, `idQualities` TEXT NOT NULL, `exp` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `QualityItem` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL)")
        // Room's bookkeeping table, holding the schema identity hash.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps a single row, so rerunning creation
        // overwrites the hash instead of adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '085153765e3d55d876d1351b45059bc0')")
      }

      // Drops the eleven entity tables in the same order they are created. room_master_table is
      // not listed here, so its row survives this method.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `Task`")
        connection.execSQL("DROP TABLE IF EXISTS `Goal`")
        connection.execSQL("DROP TABLE IF EXISTS `TableState`")
        connection.execSQL("DROP TABLE IF EXISTS `HabitSchedule`")
        connection.execSQL("DROP TABLE IF EXISTS `Habit`")
        connection.execSQL("DROP TABLE IF EXISTS `LifecycleItem`")
        connection.execSQL("DROP TABLE IF EXISTS `CategoryItem`")
        connection.execSQL("DROP TABLE IF EXISTS `NotificationItem`")
        connection.execSQL("DROP TABLE IF EXISTS `StatisticsPomo`")
        connection.execSQL("DROP TABLE IF EXISTS `StatisticsQualities`")
        connection.execSQL("DROP TABLE IF EXISTS `QualityItem`")
      }

      // Binds the invalidation tracker to the newly opened connection so that writes to the
      // tracked tables can notify observing queries.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before any migration step: it removes the full-text-search sync triggers so
      // migrations can alter tables without those triggers firing.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No seed data or extra statements run after the tables are created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Nothing is done after migrations finish; the check that the result is correct happens in
      // onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables one at a time in a fixed order. For each table it builds the expected
      // TableInfo, reads the actual table from the file, and compares the two. The first mismatch
      // returns a failure right away, so the report describes only that one table even if later
      // tables are also wrong.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // A LinkedHashMap keeps the columns in insertion order, so the Expected text in a failure
        // message lists them in the same order as the CREATE statement.
        val _columnsTask: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // Arguments are name, type, notNull, primary-key position, default value and origin. For
        // example, the column declared as `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL gives
        // notNull true and position 1, while every other Task column gives false and 0, meaning
        // nullable and not part of the key.
        _columnsTask.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("duration", TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("priority", TableInfo.Column("priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("completeDate", TableInfo.Column("completeDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("qualityType", TableInfo.Column("qualityType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("goalId", TableInfo.Column("goalId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("completed", TableInfo.Column("completed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("category", TableInfo.Column("category", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("scheduleDate", TableInfo.Column("scheduleDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("scheduleTime", TableInfo.Column("scheduleTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("scheduleEndDate", TableInfo.Column("scheduleEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("scheduleEndTime", TableInfo.Column("scheduleEndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("parentTask", TableInfo.Column("parentTask", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("repeatRule", TableInfo.Column("repeatRule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTask.put("resultType", TableInfo.Column("resultType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets mean Task is expected to have no foreign keys and no indices. A foreign key
        // or index added to the file by hand or by a migration would make the comparison below
        // fail.
        val _foreignKeysTask: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTask: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTask: TableInfo = TableInfo("Task", _columnsTask, _foreignKeysTask, _indicesTask)
        // read inspects the real table in the open file, so this reflects what migrations actually
        // produced, not what createAllTables would have built.
        val _existingTask: TableInfo = read(connection, "Task")
        // Example: if a migration added Task.resultType as TEXT instead of INTEGER, that column's
        // type would differ, equals would return false, and opening the database would fail with
        // this message.
        if (!_infoTask.equals(_existingTask)) {
          // The message names the table and its model class, then prints the expected and found
          // TableInfo one after the other so the two can be compared line by line.
          return RoomOpenDelegate.ValidationResult(false, """
              |Task(com.welrinor.up.db.model.Task).
              | Expected:
              |""".trimMargin() + _infoTask + """
              |
              | Found:
              |""".trimMargin() + _existingTask)
        }
        // Same pattern for Goal: its fifteen columns, all nullable except id, with no foreign keys
        // or indices.
        val _columnsGoal: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsGoal.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("startDate", TableInfo.Column("startDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("deadline", TableInfo.Column("deadline", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("progress", TableInfo.Column("progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("qualityType", TableInfo.Column("qualityType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("max", TableInfo.Column("max", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("completeDate", TableInfo.Column("completeDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("iconId", TableInfo.Column("iconId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("category", TableInfo.Column("category", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("photoUrl", TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGoal.put("rewardText", TableInfo.Column("rewardText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGoal: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGoal: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGoal: TableInfo = TableInfo("Goal", _columnsGoal, _foreignKeysGoal, _indicesGoal)
        val _existingGoal: TableInfo = read(connection, "Goal")
        // Because this check sits after Task's, a Goal mismatch is reported only when Task has
        // already passed.
        if (!_infoGoal.equals(_existingGoal)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Goal(com.welrinor.up.db.model.Goal).
              | Expected:
              |""".trimMargin() + _infoGoal + """
              |
              | Found:
              |""".trimMargin() + _existingGoal)
        }
        // TableState's three columns are all notNull true, matching the NOT NULL constraints in
        // its CREATE statement.
        val _columnsTableState: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTableState.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableState.put("tableName", TableInfo.Column("tableName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTableState.put("version", TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTableState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTableState: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTableState: TableInfo = TableInfo("TableState", _columnsTableState, _foreignKeysTableState, _indicesTableState)
        val _existingTableState: TableInfo = read(connection, "TableState")
        if (!_infoTableState.equals(_existingTableState)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |TableState(com.welrinor.up.db.model.TableState).
              | Expected:
              |""".trimMargin() + _infoTableState + """
              |
              | Found:
              |""".trimMargin() + _existingTableState)
        }
        // In HabitSchedule only checkingTime is nullable; a migration that made habitId nullable
        // would fail here.
        val _columnsHabitSchedule: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsHabitSchedule.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabitSchedule.put("habitId", TableInfo.Column("habitId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabitSchedule.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabitSchedule.put("goal", TableInfo.Column("goal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabitSchedule.put("value", TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabitSchedule.put("checkingTime", TableInfo.Column("checkingTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHabitSchedule: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHabitSchedule: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHabitSchedule: TableInfo = TableInfo("HabitSchedule", _columnsHabitSchedule, _foreignKeysHabitSchedule, _indicesHabitSchedule)
        val _existingHabitSchedule: TableInfo = read(connection, "HabitSchedule")
        if (!_infoHabitSchedule.equals(_existingHabitSchedule)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |HabitSchedule(com.welrinor.up.db.model.HabitSchedule).
              | Expected:
              |""".trimMargin() + _infoHabitSchedule + """
              |
              | Found:
              |""".trimMargin() + _existingHabitSchedule)
        }
        // Habit has nineteen columns, and every one except id is nullable.
        val _columnsHabit: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsHabit.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("qualityType", TableInfo.Column("qualityType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("durationDays", TableInfo.Column("durationDays", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("deleted", TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("completeDate", TableInfo.Column("completeDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("reduceDays", TableInfo.Column("reduceDays", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("progress", TableInfo.Column("progress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("lastCheckDate", TableInfo.Column("lastCheckDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("previousCheckDate", TableInfo.Column("previousCheckDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("category", TableInfo.Column("category", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("repeatRule", TableInfo.Column("repeatRule", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("goal", TableInfo.Column("goal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("step", TableInfo.Column("step", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("color", TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("iconRes", TableInfo.Column("iconRes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("sectionId", TableInfo.Column("sectionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHabit.put("reminders", TableInfo.Column("reminders", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHabit: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHabit: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHabit: TableInfo = TableInfo("Habit", _columnsHabit, _foreignKeysHabit, _indicesHabit)
        val _existingHabit: TableInfo = read(connection, "Habit")
        if (!_infoHabit.equals(_existingHabit)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Habit(com.welrinor.up.db.model.Habit).
              | Expected:
              |""".trimMargin() + _infoHabit + """
              |
              | Found:
              |""".trimMargin() + _existingHabit)
        }
        // LifecycleItem expects progress as NOT NULL while name and nameRes stay nullable.
        val _columnsLifecycleItem: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsLifecycleItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLifecycleItem.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLifecycleItem.put("progress", TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLifecycleItem.put("nameRes", TableInfo.Column("nameRes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLifecycleItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLifecycleItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLifecycleItem: TableInfo = TableInfo("LifecycleItem", _columnsLifecycleItem, _foreignKeysLifecycleItem, _indicesLifecycleItem)
        val _existingLifecycleItem: TableInfo = read(connection, "LifecycleItem")
        if (!_infoLifecycleItem.equals(_existingLifecycleItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |LifecycleItem(com.welrinor.up.db.model.LifecycleItem).
              | Expected:
              |""".trimMargin() + _infoLifecycleItem + """
              |
              | Found:
              |""".trimMargin() + _existingLifecycleItem)
        }
        // CategoryItem requires name to be NOT NULL and leaves sortOrder nullable.
        val _columnsCategoryItem: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCategoryItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoryItem.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCategoryItem.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCategoryItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCategoryItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCategoryItem: TableInfo = TableInfo("CategoryItem", _columnsCategoryItem, _foreignKeysCategoryItem, _indicesCategoryItem)
        val _existingCategoryItem: TableInfo = read(connection, "CategoryItem")
        if (!_infoCategoryItem.equals(_existingCategoryItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |CategoryItem(com.welrinor.up.db.model.CategoryItem).
              | Expected:
              |""".trimMargin() + _infoCategoryItem + """
              |
              | Found:
              |""".trimMargin() + _existingCategoryItem)
        }
        // NotificationItem requires text and typeParent to be NOT NULL; date, time and idParent
        // may be null.
        val _columnsNotificationItem: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsNotificationItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationItem.put("text", TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationItem.put("date", TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationItem.put("time", TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationItem.put("idParent", TableInfo.Column("idParent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsNotificationItem.put("typeParent", TableInfo.Column("typeParent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysNotificationItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotificationItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoNotificationItem: TableInfo = TableInfo("NotificationItem", _columnsNotificationItem, _foreignKeysNotificationItem, _indicesNotificationItem)
        val _existingNotificationItem: TableInfo = read(connection, "NotificationItem")
        if (!_infoNotificationItem.equals(_existingNotificationItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |NotificationItem(com.welrinor.up.db.model.NotificationItem).
              | Expected:
              |""".trimMargin() + _infoNotificationItem + """
              |
              | Found:
              |""".trimMargin() + _existingNotificationItem)
        }
        // StatisticsPomo has no id column; date carries primary-key position 1, so the key is the
        // text date itself.
        val _columnsStatisticsPomo: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsStatisticsPomo.put("date", TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStatisticsPomo.put("value", TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStatisticsPomo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStatisticsPomo: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStatisticsPomo: TableInfo = TableInfo("StatisticsPomo", _columnsStatisticsPomo, _foreignKeysStatisticsPomo, _indicesStatisticsPomo)
        val _existingStatisticsPomo: TableInfo = read(connection, "StatisticsPomo")
        if (!_infoStatisticsPomo.equals(_existingStatisticsPomo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |StatisticsPomo(com.welrinor.up.db.model.StatisticsPomo).
              | Expected:
              |""".trimMargin() + _infoStatisticsPomo + """
              |
              | Found:
              |""".trimMargin() + _existingStatisticsPomo)
        }
        // Every StatisticsQualities column is NOT NULL, and idQualities is checked as TEXT.
        val _columnsStatisticsQualities: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsStatisticsQualities.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStatisticsQualities.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStatisticsQualities.put("action", TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStatisticsQualities.put("idAction", TableInfo.Column("idAction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStatisticsQualities.put("idQualities", TableInfo.Column("idQualities", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsStatisticsQualities.put("exp", TableInfo.Column("exp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStatisticsQualities: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStatisticsQualities: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStatisticsQualities: TableInfo = TableInfo("StatisticsQualities", _columnsStatisticsQualities, _foreignKeysStatisticsQualities, _indicesStatisticsQualities)
        val _existingStatisticsQualities: TableInfo = read(connection, "StatisticsQualities")
        if (!_infoStatisticsQualities.equals(_existingStatisticsQualities)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |StatisticsQualities(com.welrinor.up.db.model.StatisticsQualities).
              | Expected:
              |""".trimMargin() + _infoStatisticsQualities + """
              |
              | Found:
              |""".trimMargin() + _existingStatisticsQualities)
        }
        // QualityItem is the last table checked; name and color are both required.
        val _columnsQualityItem: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsQualityItem.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQualityItem.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQualityItem.put("color", TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysQualityItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesQualityItem: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoQualityItem: TableInfo = TableInfo("QualityItem", _columnsQualityItem, _foreignKeysQualityItem, _indicesQualityItem)
        val _existingQualityItem: TableInfo = read(connection, "QualityItem")
        if (!_infoQualityItem.equals(_existingQualityItem)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |QualityItem(com.welrinor.up.db.model.QualityItem).
              | Expected:
              |""".trimMargin() + _infoQualityItem + """
              |
              | Found:
              |""".trimMargin() + _existingQualityItem)
        }
        // Reached only when all eleven tables match their expected layouts, which lets Room go on
        // to open the database.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Builds the tracker that records writes to the listed tables so that observable DAO queries
   * reading them can rerun. The empty shadow-table map and the empty view map mean no table is
   * treated as an FTS shadow and no view depends on these tables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // A table missing from this list would still accept writes, but queries observing it would not
    // be refreshed after they change.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Task", "Goal", "TableState", "HabitSchedule", "Habit", "LifecycleItem", "CategoryItem", "NotificationItem", "StatisticsPomo", "StatisticsQualities", "QualityItem")
  }

  /**
   * Deletes the rows of all eleven tables while keeping the tables. The false argument says no
   * foreign-key handling is needed, which fits the empty foreign-key sets checked in
   * onValidateSchema.
   */
  public override fun clearAllTables(): Unit {
    super.performClear(false, "Task", "Goal", "TableState", "HabitSchedule", "Habit", "LifecycleItem", "CategoryItem", "NotificationItem", "StatisticsPomo", "StatisticsQualities", "QualityItem")
  }

  /**
   * Maps each DAO interface to the type-converter classes its implementation declares it needs.
   * Room uses this map to check that those converters were supplied when the database was built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(TaskDao::class, TaskDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GoalDao::class, GoalDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TableStateDao::class, TableStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HabitDao::class, HabitDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(HabitScheduleDao::class, HabitScheduleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(LifeBalanceItemDao::class, LifeBalanceItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CategoryItemDao::class, CategoryItemDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotificationDao::class, NotificationDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StatisticsPomoDao::class, StatisticsPomoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(StatisticsQualitiesDao::class, StatisticsQualitiesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(QualityDao::class, QualityDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no auto-migration spec classes have to be supplied to the builder.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so this class adds no automatic migration steps to any upgrade path.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor reads its lazy, so repeated calls on one database instance return the same DAO.
   */
  public override fun taskDao(): TaskDao = _taskDao.value

  public override fun goalDao(): GoalDao = _goalDao.value

  public override fun tableStateDao(): TableStateDao = _tableStateDao.value

  public override fun habitDao(): HabitDao = _habitDao.value

  public override fun habitScheduleDao(): HabitScheduleDao = _habitScheduleDao.value

  /**
   * Returns the LifeBalanceItemDao held in _lifeBalanceItemDao; the method name differs from the
   * type it returns.
   */
  public override fun lifecycleDao(): LifeBalanceItemDao = _lifeBalanceItemDao.value

  public override fun categoryDao(): CategoryItemDao = _categoryItemDao.value

  public override fun notificationDao(): NotificationDao = _notificationDao.value

  public override fun statisticsPomoDao(): StatisticsPomoDao = _statisticsPomoDao.value

  public override fun statisticsQualitiesDao(): StatisticsQualitiesDao = _statisticsQualitiesDao.value

  /**
   * Returns the shared QualityDao, built on the first call.
   */
  public override fun qualityDao(): QualityDao = _qualityDao.value
}
