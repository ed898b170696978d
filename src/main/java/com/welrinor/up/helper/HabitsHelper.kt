/*
 * Helpers for habits. They sort habit DTOs for display, apply a day's progress to a habit's
 * schedule entry, and keep the habit's progress counter, completion date and quality statistics in
 * step with it. They also check whether a repeat rule plans a habit on a date and find the next
 * reminder time. completeOrResumeHabitBase reads and writes the schedule and habit DAOs from
 * App.db. syncReminders first removes every habit notification, then rebuilds one per habit
 * through createNextNotificationHabit, which relies on getNextReminderDateTime.
 */
package com.welrinor.up.helper

import android.content.Context
import com.welrinor.up.App
import com.welrinor.up.db.model.Habit
import com.welrinor.up.db.model.HabitSchedule
import com.welrinor.up.db.model.NotificationItem
import com.welrinor.up.db.model.RepeatRule
import com.welrinor.up.util.HabitDto
import com.welrinor.up.util.TypeAction
import com.welrinor.up.util.TypeDayOfWeek
import com.welrinor.up.util.TypeNotification
import com.welrinor.up.util.TypeRepeatRule
import com.welrinor.up.util.addNotify
import com.welrinor.up.util.addStatisticsQualities
import com.welrinor.up.util.removeNotify
import com.welrinor.up.util.removeStatisticsQualities
import com.welrinor.up.util.saveNotification
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Отсортировать список привычек по статусу выполнения (сначала не завершённые) и порядку
 */
fun List<HabitDto>.sortHabits(isArchiveHabits: Boolean, moveFlag: Boolean): List<HabitDto> {
    // sortedWith is stable. For non-archived lists with moveFlag set, unchecked habits (false)
    // come before checked ones (true). Otherwise the key is always false, so only sortOrder
    // decides the order.
    return sortedWith(
        compareBy<HabitDto> { habit ->
            if (!isArchiveHabits && moveFlag) habit.checkedToday
            else false
        }.thenBy { it.habit.sortOrder }
    )
}

/**
 * Обработка выполнения привычки
 */
suspend fun completeOrResumeHabitBase(dto: HabitDto, addProgress: Long, date: LocalDate) {
    // если события привычки завершены, не нужно повторно их вызывать
    if (dto.habit.completeDate != null) return

    val scheduleDao = App.db.habitScheduleDao()
    val habitDao = App.db.habitDao()

    // The transitions below compare against this earlier checked state, not against the stored
    // entry.
    val currentCheck = dto.checkedToday
    var currentProgress = dto.progress

    // When no entry exists for the date, a fresh one is built. The apply block replaces dto.goal
    // with the habit's goal, or 1 when that is null.
    val existingEntry = scheduleDao.getByDate(dto.habit.id, date)
        ?: HabitSchedule(
            habitId = dto.habit.id,
            date = date,
            goal = dto.goal,
            value = 0,
        ).apply { goal = dto.habit.goal ?: 1 }

    // Обновление значения выполнения
    if (currentCheck) {
        // Marking an already checked habit clears the day, whatever addProgress is.
        existingEntry.value = 0
    } else {
        existingEntry.value += addProgress
        // A negative addProgress cannot push the value below zero. For example, 1 + (-3) = -2
        // becomes 0.
        existingEntry.value = existingEntry.value.coerceAtLeast(0)
    }

    // For example, goal 3 and value 3 gives complete, while value 2 gives not complete.
    val newComplete = existingEntry.value >= existingEntry.goal

    // обновление статуса, если отметили отмеченное или сняли отметку с не отмеченного, меняем статистику привычки
    when {
        newComplete && !currentCheck -> {
            existingEntry.checkingTime = LocalDateTime.now()
            currentProgress += 1
            habitDao.updateProgress(dto.habit.id, currentProgress)
            // проверка на завершение дней выполнения привычки
            if (dto.habit.durationDays != null && currentProgress >= dto.habit.durationDays!!) {
                // With durationDays above 1, a mark dated on or before the latest schedule entry
                // uses that entry's date. For example, if the last entry is on the 10th and a mark
                // is backdated to the 8th, the habit completes on the 10th at start of day.
                val lastScheduleDate = scheduleDao.getLastByHabit(dto.habit.id)?.date

                // Вычисляем фактическую дату завершения
                val completedDay = if (
                    dto.habit.durationDays!! > 1 &&
                    lastScheduleDate != null &&
                    date <= lastScheduleDate
                ) {
                    lastScheduleDate // если выполнение текущей отметки было задним числом
                } else {
                    date // отмечено за сегодня или после последнего дня
                }.atStartOfDay()

                habitDao.updateCompletedDay(dto.habit.id, completedDay)
            }
        }

        // Only the reverse transition lowers the counter. Staying complete or staying incomplete
        // leaves progress untouched.
        !newComplete && currentCheck -> {
            existingEntry.checkingTime = null
            currentProgress -= 1
            habitDao.updateProgress(dto.habit.id, currentProgress)
        }
    }

    when {
        // если значение 0, запись удаляется
        existingEntry.value == 0L -> {
            // A deleted entry keeps its old id in memory, so removeStatisticsQualities below can
            // still reference it.
            scheduleDao.deleteScheduleByHabitAndDate(dto.habit.id, date)
        }
        // если элемент новый
        existingEntry.id == 0L -> {
            // The generated id is stored so that statistics added below point at the new row.
            existingEntry.id = scheduleDao.insert(existingEntry)
        }
        // если идёт обновление значения
        else -> {
            scheduleDao.update(existingEntry)
        }
    }

    // добавление статистики
    dto.habit.qualityType?.let { qualityType ->
        when {
            // Statistics follow the same two transitions as the progress counter and are touched
            // only when the habit has a qualityType.
            newComplete && !currentCheck -> {
                addStatisticsQualities(
                    TypeAction.HABIT_SCHEDULE,
                    existingEntry.id,
                    listOf(qualityType)
                )
            }

            !newComplete && currentCheck -> {
                removeStatisticsQualities(TypeAction.HABIT_SCHEDULE, existingEntry.id)
            }
        }
    }
}

/**
 * Определяет, активна ли привычка в указанный день
 */
fun isPlannedOnDate(habit: Habit, date: LocalDate): Boolean {
    // A habit without a repeat rule is planned every day.
    val rule = habit.repeatRule ?: return true

    if (rule.type == TypeRepeatRule.WEEKLY.value) {
        // ISO numbering runs from 1 (Monday) to 7 (Sunday), so the else branch cannot be reached.
        val dayCode = when (date.dayOfWeek.value) {
            1 -> "MO"
            2 -> "TU"
            3 -> "WE"
            4 -> "TH"
            5 -> "FR"
            6 -> "SA"
            7 -> "SU"
            else -> null
        } ?: return false

        // byDate holds comma-separated codes. Matching is exact and case-sensitive after trimming.
        val allowedDays = rule.byDate.split(",").map { obj -> obj.trim() }
        return dayCode in allowedDays;
    }

    if (rule.type == TypeRepeatRule.MONTHLY.value) {
        val dayOfMonth = date.dayOfMonth
        val lengthOfMonth = date.lengthOfMonth()

        // Non-numeric items are dropped. The value 31 stands for the month's last day, so in a
        // 28-day February the 28th matches, while 29 and 30 never match that month.
        val dates = rule.byDate.split(",").mapNotNull { obj -> obj.trim().toIntOrNull() }
        if (dates.isEmpty()) return false

        return dates.any {
            if (it == 31) dayOfMonth == lengthOfMonth else dayOfMonth == it
        }
    }

    // Rule types other than weekly and monthly count as planned every day.
    return true
}

/**
 * Получает ближайшую дату и время напоминания с учётом правила повторения
 */
fun getNextReminderDateTime(reminderTimes: List<LocalTime>, repeatRule: RepeatRule): LocalDateTime? {
    val today = LocalDate.now()
    val upperType = repeatRule.type.uppercase();

    // 1. Получаем список "разрешённых дат" на ближайшие дни
    val allowedDates = when {
        // The type is upper-cased here but not in isPlannedOnDate. The range 0..60 covers 61 days,
        // including today.
        upperType == TypeRepeatRule.WEEKLY.value -> {
            val dayNames = repeatRule.byDate.split(",").map { obj -> obj.trim().uppercase() }
            // DayOfWeek.of accepts only 1..7, so each id must be between 0 and 6.
            val allowedDayOfWeeks = dayNames.map { TypeDayOfWeek.getByValue(it) }.map {
                DayOfWeek.of(it.id + 1)
            }
            // генерируем даты на 60 дней вперёд
            (0..60).map { today.plusDays(it.toLong()) }
                .filter { allowedDayOfWeeks.contains(it.dayOfWeek) }
        }

        upperType == TypeRepeatRule.MONTHLY.value -> {
            val allowedMonthDays = repeatRule.byDate.split(",")
                .mapNotNull { obj -> obj.trim().toIntOrNull() }

            (0..60).map { today.plusDays(it.toLong()) }.filter { date ->
                val lastDayOfMonth = date.lengthOfMonth()

                allowedMonthDays.any { allowedDay ->
                    if (allowedDay == 31) {
                        date.dayOfMonth == lastDayOfMonth
                    } else {
                        date.dayOfMonth == allowedDay
                    }
                }
            }
        }

        else -> emptyList()
    }

    // 2. Сортируем время и проверяем даты по очереди
    val sortedTimes = reminderTimes.sorted()

    // Dates run in ascending order and times are sorted, so the first future combination is the
    // earliest. For example, with times 08:00 and 20:00 at noon today, the result is today at
    // 20:00.
    for (date in allowedDates) {
        for (time in sortedTimes) {
            val dateTime = LocalDateTime.of(date, time)
            // The current time is read again for each candidate.
            val now = LocalDateTime.now()

            if (dateTime.isAfter(now)) return dateTime
        }
    }

    // The result is null when nothing matches within the 61-day window, or when the rule type is
    // neither weekly nor monthly.
    return null // не найдено — возможно, правило не позволяет
}

suspend fun syncReminders(context: Context) {
    val notificationDao = App.db.notificationDao()
    val oldNotifications = notificationDao.getAllByType(TypeNotification.HABIT.id)

    // Every existing habit notification is removed before rebuilding, so no earlier alarm is left
    // alongside the new ones.
    oldNotifications.forEach {
        removeNotify(context, it)
    }

    val activeHabits = App.db.habitDao().getAllWithNonNullReminders()

    activeHabits.forEach {
        createNextNotificationHabit(it) { newNotification ->
            addNotify(context, newNotification, "habit_channel_notify")
        }
    }
}

/**
 * Habits without reminders or without a repeat rule are skipped. Otherwise a notification for the
 * next time, or null when none is found, is passed to saveNotification together with the habit's
 * name and id. Its callback hands the result on to onAddReminders.
 */
private suspend fun createNextNotificationHabit(
    habit: Habit,
    onAddReminders: (NotificationItem) -> Unit
) {
    val reminders = habit.reminders
    val repeat = habit.repeatRule

    if (reminders.isNullOrEmpty() || repeat == null) return

    val nextDateTime = getNextReminderDateTime(reminders, repeat)
    val notification =
        if (nextDateTime != null) {
            NotificationItem(
                text = habit.name!!,
                date = nextDateTime.toLocalDate(),
                time = nextDateTime.toLocalTime(),
                idParent = habit.id,
                typeParent = TypeNotification.HABIT.id,
            )
        } else null

    saveNotification(
        notification,
        habit.name!!,
        habit.id,
        TypeNotification.HABIT.id
    ) { notify ->
        onAddReminders(notify)
    }
}
