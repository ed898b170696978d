/*
 * Gathers the app's top-level constants: preference key strings, names with the FB_ prefix,
 * numeric tag codes, tariff product strings and free-tier limits, analytics event names,
 * level-system numbers, notification channel, extra, action and id values, bottom-menu tab keys,
 * pomodoro keys and defaults, and color theme codes. Next to them sit ready-built defaults: twelve
 * LifecycleItem entries numbered 1 to 12, each with a string resource, and a list of IconItem
 * entries that each pair a habit key with a character string. No functions are declared here, so
 * what matters to any code using these is the values themselves. Editing a string or number
 * changes behavior, while renaming a constant only changes source references.
 */
package com.welrinor.up.util

import com.welrinor.up.R
import com.welrinor.up.db.model.LifecycleItem
import java.time.LocalTime

/**
 * prefs and PREFS hold the identical string, so either name addresses the same preferences name;
 * changing one value without the other would split them apart.
 */
const val prefs = "com.welrinor.up.preferences"
const val PREFS = "com.welrinor.up.preferences"
/**
 * Two-letter language codes for Russian and Belarusian.
 */
const val LOCALE_RU = "ru"
const val LOCALE_BE = "be"

/**
 * Names with the FB_ prefix are lowercase strings, one per kind of data such as settings, tasks,
 * habits or goals. Each value is distinct, so no two kinds share a name.
 */
const val FB_NOTIFICATION = "notification"

const val FB_SETTINGS = "settings"
const val FB_TABLE_STATE = "table_state"
const val FB_TASKS = "tasks"
const val FB_QUALITIES = "qualities"
const val FB_HABITS = "habits"
const val FB_HABITS_SCHEDULE = "habits_schedule"
const val FB_STATISTICS_POMO = "statistics_pomo"
const val FB_STATISTICS_QUALITIES = "statistics_qualities"
const val FB_GOALS = "goals"

const val FB_CATEGORIES = "categories"
const val FB_LIFECYCLE = "lifecycle"

const val SYNC_KEY_LOGIN = "sync_login"
const val SYNC_TYPE_KEY = "sync_type_key"

/**
 * Sort modes are plain Ints, 0 and 1, with no enum to restrict them; any other Int matches neither
 * constant.
 */
const val SORT_BY_TIME = 0
const val SORT_BY_PRIORITY = 1

 /**
  * Period tags: TAG_WEEK is 1, TAG_MONTH 2 and TAG_YEAR 3, and TAG_SOMEDAY further down is 0, so
  * together they cover 0 to 3.
  */
 const val TAG_MONTH = 2

const val TAG_WEEK = 1

const val TAG_YEAR = 3
const val DELETED_HABIT = "deleted_habit"
const val PREF_IS_SHOW_TASKS_WITH_DATES_IN_DURATION = "is_show_tasks_with_dates_in_duration"
// MAIN PREFERENCES ****************************************************************************

const val PREF_THEME_MODE = "theme_mode"
/**
 * Main preference keys; the string value is the identity of each entry, not the constant's name.
 */
const val PREF_COLOR_THEME = "color_theme"
const val PREF_PIN_CODE_START_APP = "pin_code_start_app"
const val PREF_DATE_TIME_LAST_SYNC_DATE = "last_sync_date"
const val PREF_CLICKABLE_HABIT_ITEM = "clickable_habit_item"
const val PREF_WELCOME_TEXT_INDEX = "welcome_text_index"
const val PREF_FLAG_AUTO_SYNC_DATA = "auto_sync_data"
const val PREF_DATE_WIDGET_TASKS = "date_widget_tasks"
const val PREF_TYPE_PLANNING_WIDGET_TASKS = "type_planning_widget_tasks"
const val PREF_IS_SHOW_SUBTASKS_GOAL = "is_show_subtasks_goal"
const val PREF_SHOW_PROGRESS_DEADLINE_GOAL = "show_progress_deadline_goal"
const val PREF_COMPLETED_TASKS_IS_SHOW = "completed_tasks_is_show"
const val PREF_SORT_TASKS = "sort_tasks"
const val PREF_MOVE_END_DONE_HABIT = "move_end_done_habit"
const val PREF_ACTIVE_LEVEL_SYSTEM = "active_level_system"

const val PREF_DUO_CHART_STATISTICS = "duo_chart_statistics"
const val PREF_DURATION_WIDGET_TASKS = "duration_widget_tasks"
/**
 * Morning and evening each have a flag key and a time key; the matching default times are
 * DEFAULT_TIME_MORNING_NOTIFICATION and DEFAULT_TIME_EVENING_NOTIFICATION below.
 */
const val PREF_PUSH_NOTIFICATION_MORNING = "flag_push_notification_morning"
const val PREF_PUSH_NOTIFICATION_MORNING_TIME = "time_push_notification_morning"
const val PREF_PUSH_NOTIFICATION_EVENING = "flag_push_notification_evening"
const val PREF_PUSH_NOTIFICATION_EVENING_TIME = "time_push_notification_evening"
/**
 * The key string is preview_not_showed, which differs from the constant's name. Code using this
 * constant reads and writes under that string, so renaming the constant keeps it, while editing
 * the string does not.
 */
const val PREF_ONBOARDING_COMPLETED = "preview_not_showed"

/**
 * Its string is camelCase, unlike the snake_case keys around it, and it differs from
 * DELETED_HABIT's value deleted_habit.
 */
const val DELETED_DATA_HABIT = "deletedDataHabit"

// SUBSCRIPTION ********************************************************************************
const val PREF_ACTIVE_SUBSCRIBE = "active_subscribe"
/**
 * Subscription keys, one each for the active flag, the end date and the info entry.
 */
const val PREF_DATA_END_SUBSCRIBE = "data_end_subscribe"
const val PREF_SUBSCRIPTION_INFO = "subscription_info"

/**
 * Product identifier strings for the three tariffs, differing only in month, year or lifetime.
 */
const val TARIFF_SKU_MONTH = "up_month_subscription"
const val TARIFF_SKU_YEAR = "up_year_subscription"
const val TARIFF_SKU_LIFETIME = "up_lifetime_subscription"

/**
 * Free-tier caps: 5 each for categories, goals and habits, but only 3 for qualities.
 */
const val LIMIT_FREE_CATEGORIES = 5
const val LIMIT_FREE_GOALS = 5
const val LIMIT_FREE_HABITS = 5
const val LIMIT_FREE_QUALITIES = 3

/**
 * Description length caps: the PRO value of 5000 is ten times the default of 500.
 */
const val MAX_LENGTH_DESCRIPTION = 500
const val MAX_LENGTH_DESCRIPTION_PRO = 5000

// ANALYTICS EVENTS ****************************************************************************
const val EVENT_OPEN_PAYWALL = "open_paywall"
/**
 * Analytics event names in snake_case; each string is distinct, so no two events are counted
 * together.
 */
const val EVENT_OPEN_PAY_LINK = "open_pay_link"
const val EVENT_OPEN_WEBSITE = "open_website"
const val EVENT_OPEN_WEBSITE_PRO_PAYMENT = "open_website_pro_payment"
const val EVENT_CLICK_SUBSCRIBE_WEBSITE = "click_subscribe_website"
const val EVENT_CLICK_TARIFF_MONTH = "click_tariff_month"
const val EVENT_CLICK_TARIFF_YEAR = "click_tariff_year"
const val EVENT_CLICK_TARIFF_LIFETIME = "click_tariff_lifetime"

// LEVEL SYSTEM ********************************************************************************
const val FIRST_LVL_EXP = 75
/**
 * FIRST_LVL_EXP above is the Int 75, and LVL_FACTOR is a Double literal while
 * FACTOR_PRO_LEVEL_SYSTEM and the EXP values are Int. An expression mixing LVL_FACTOR with them
 * therefore yields a Double that needs an explicit conversion back to Int.
 */
const val LVL_FACTOR = 2.0
const val FACTOR_PRO_LEVEL_SYSTEM = 2
/**
 * Experience per item: a goal gives 10, ten times a single task or habit, which give 1 each.
 */
const val EXP_TASK = 1
const val EXP_HABIT = 1
const val EXP_GOAL = 10
const val REDUCE_DAY_VAL = 2

// NOTIFICATIONS *******************************************************************************
const val CHANNEL_NOTIFY_TASK = "task_channel_notify"
/**
 * Together with CHANNEL_NOTIFY_TASK above, these form six distinct channel id strings. The two
 * pomodoro ones keep the alarm and the service apart.
 */
const val CHANNEL_NOTIFY_HABIT = "habit_channel_notify"
const val CHANNEL_NOTIFY_GOAL = "goal_channel_notify"
const val CHANNEL_NOTIFY_DAILY = "daily_channel_notify"
const val CHANNEL_NOTIFY_POMODORO_ALARM = "pomodoro_alarm_channel_notify"
const val CHANNEL_NOTIFY_POMODORO_SERVICE = "pomodoro_service_channel_notify"

/**
 * Key strings for values carried with a notification or screen start; each is distinct, so no two
 * values overwrite one another under the same key.
 */
const val CHANNEL_NOTIFICATION_EXTRA = "channel_notification"
const val ID_NOTIFICATION_EXTRA = "id_notification"
const val TITLE_NOTIFICATION_EXTRA = "title_notification"
const val MESSAGE_NOTIFICATION_EXTRA = "message_notification"
const val EXTRA_ID_OBJECT = "id_object"
const val EXTRA_TARGET_PAGE = "target_page"
const val BUNDLE_FLAG_OPEN_FOR_CHANGE_PIN = "flag_open_for_change_pin"

/**
 * Action strings use the com.welrinor.up package prefix to keep them apart from other apps' action
 * names. The widget one uses a lowercase .widget path, the other three an uppercase .action form.
 */
const val ACTION_BUY_PRO_WIDGET = "com.welrinor.up.widget.buy_pro"
const val ACTION_DISMISS_NOTIFICATION = "com.welrinor.up.action.DISMISS_NOTIFICATION"
const val ACTION_MOVE_TO_TOMORROW_TASKS = "com.welrinor.up.action.MOVE_TO_TOMORROW_TASKS_PUSH"
const val ACTION_SNOOZE_PUSH = "com.welrinor.up.action.SNOOZE_PUSH"

/**
 * Notification ids: morning and evening use 1001 and 1002, and the pomodoro ones use large fixed
 * numbers, so none of the four coincide.
 */
const val MORNING_NOTIFICATION_ID = 1001
const val EVENING_NOTIFICATION_ID = 1002
const val NOTIFICATION_ID_POMODORO_PROGRESS = 7138006
const val NOTIFICATION_ID_POMODORO_INFO = 8564325

/**
 * Request codes use 1001 and 1002 for morning and 2001 and 2002 for evening. The morning pair is
 * numerically equal to MORNING_NOTIFICATION_ID and EVENING_NOTIFICATION_ID, so a request code must
 * not be used where a notification id is expected.
 */
const val RC_MORNING_START_DAY = 1001
const val RC_MORNING_SNOOZE = 1002
const val RC_EVENING_MOVE_TOMORROW = 2001
const val RC_EVENING_CHECK_PROGRESS = 2002


/**
 * LocalTime cannot be const, since Kotlin const allows only primitives and String, so these
 * defaults are plain vals: 07:00 for morning and 22:00 for evening.
 */
val DEFAULT_TIME_MORNING_NOTIFICATION = LocalTime.of(7, 0)
val DEFAULT_TIME_EVENING_NOTIFICATION = LocalTime.of(22, 0)
// BOTTOM MENU *********************************************************************************

const val PREF_BOTTOM_MENU_ITEMS = "bottom_menu_items"

/**
 * Tab keys; TAB_PROFILE is the only one absent from both menu collections below.
 */
const val TAB_HOME = "tab_home"
const val TAB_TASKS = "tab_tasks"
const val TAB_GOALS = "tab_goals"
const val TAB_LIFE = "tab_life"
const val TAB_HABITS = "tab_habits"
const val TAB_POMODORO = "tab_pomodoro"
const val TAB_PROFILE = "tab_profile"

/**
 * The selectable tabs, six entries in all. Kotlin's setOf keeps insertion order when iterated, so
 * this order is also the iteration order.
 */
val ITEMS_BOTTOM_MENU = setOf(TAB_HOME, TAB_TASKS, TAB_GOALS, TAB_POMODORO, TAB_HABITS, TAB_LIFE)

/**
 * The default menu takes five of the six selectable tabs in this order, leaving out TAB_LIFE;
 * every entry is also in ITEMS_BOTTOM_MENU.
 */
val DEFAULT_ITEMS_BOTTOM_MENU = listOf(
    TAB_HOME,
    TAB_TASKS,
    TAB_GOALS,
    TAB_POMODORO,
    TAB_HABITS
)

const val PREF_HOME_TAB_ITEM = "home_tab_item"
/**
 * TAG_SOMEDAY, TAG_TYPE_NUMBER, TAG_POMODORO_COUNT_INTERVAL and TAG_PLANNING_WITH_DATE below are
 * all 0. A 0 therefore only means something within the group it is checked against.
 */
const val TAG_SOMEDAY = 0
const val TAG_TYPE_NUMBER = 0
const val TAG_POMODORO_COUNT_INTERVAL = 0
// PLANNING DATES ******************************************************************************
const val TAG_PLANNING_WITH_DATE = 0
const val TAG_PLANNING_WITHOUT_DATE = 1
const val TAG_PLANNING_ALL = 2
const val TAG_PLANNING_TODAY = 3
// TYPE LIST TASKS *****************************************************************************
const val PREF_TYPE_LIST_TASKS = "type_list_tasks"
/**
 * Extra key paired by name with PREF_TYPE_LIST_TASKS above.
 */
const val EXTRA_ACTION_TYPE_LIST = "action_type_list"
// TYPE DATE **********************************************************************************
const val TAG_TYPE_DATE = 1


/**
 * Five string resource ids: index 0 is the byDefault string and 1 to 4 are the welcome texts, so
 * an index outside 0..4 throws ArrayIndexOutOfBoundsException. Because this is an Array, its
 * elements can still be reassigned even though the val reference cannot.
 */
val arrayWelcomeTexts = arrayOf(
    R.string.byDefault,
        R.string.welcome_text_1,
        R.string.welcome_text_2,
        R.string.welcome_text_3,
        R.string.welcome_text_4
)

// ****************************** POMODORO ****************************************
const val PREF_POMODORO_TIME_IN_SECONDS = "pomo_time"
/**
 * The duration keys here and above say seconds, while INIT_START and LEFT below say millis. Values
 * under them differ in unit by a factor of 1000, for example 1500 seconds against 1 500 000
 * milliseconds.
 */
const val PREF_POMODORO_TIME_BREAK_IN_SECONDS = "pomo_break"
const val PREF_POMODORO_TIME_LONG_BREAK_IN_SECONDS = "pomo_long_break"
const val PREF_COUNT_INTERVAL_LONG_BREAK = "pomo_count_long_break"
/**
 * Two on/off keys, one for auto start and one for the enabled notification.
 */
const val PREF_POMODORO_FLAG_AUTO_CONTINUE = "pomo_auto_start"
const val PREF_POMODORO_FLAG_ENABLED_NOTIFICATION = "pomo_enabled_notification"
/**
 * Keys describing the current session: interval, mode, status, initial start time and time left.
 */
const val PREF_POMODORO_CURRENT_INTERVAL = "pomo_current_interval"
const val PREF_POMODORO_CURRENT_MODE = "pomo_current_mode"
const val PREF_POMODORO_CURRENT_STATUS = "pomo_current_status"
const val PREF_POMODORO_INIT_START_MILLIS = "pomo_init_start_millis"
const val PREF_POMODORO_LEFT_MILLIS = "pomo_left_millis"

/**
 * Defaults are in seconds as Long: 1500 is 25 minutes, 300 is 5 minutes and 900 is 15 minutes.
 */
const val DEFAULT_POMODORO_START_TIME_IN_SECONDS = 1500L
const val DEFAULT_POMODORO_START_BREAK_TIME_IN_SECONDS = 300L
const val DEFAULT_POMODORO_START_LONG_BREAK_TIME_IN_SECONDS = 900L
/**
 * Declared Long like the durations above, so it combines with them without conversion.
 */
const val DEFAULT_COUNT_INTERVAL_LONG_BREAK = 4L

// ****************************** GROW POMODORO ****************************************
const val TAG_GROW_NONE = 0
/**
 * Grow tags: TAG_GROW_NONE above is 0, up is 1 and down is 2.
 */
const val TAG_GROW_UP = 1
const val TAG_GROW_DOWN = 2
// ****************************** GROW HABITS ****************************************
const val MAX_COUNT_REMINDERS_HABIT = 20
// ****************************** COLOR THEME ****************************************
const val COLOR_THEME_CLASSIC = 0
/**
 * Color themes run from 0 (classic, above) to 7 with no gaps, eight in all; a number outside 0..7
 * matches none of them.
 */
const val COLOR_THEME_YELLOW = 1
const val COLOR_THEME_AZURE = 2
const val COLOR_THEME_SUNSET = 3
const val COLOR_THEME_SKY_BLUE = 4
const val COLOR_THEME_EMERALD = 5
const val COLOR_THEME_HAZE = 6
const val COLOR_THEME_SOFT_CREPE = 7


/**
 * Three banner flag keys, one each for the task, habit and goal swipe info.
 */
const val PREF_FLAG_BANNER_TASK_SWIPE_INFO = "flag_banner_task_swipe_info"
const val PREF_FLAG_BANNER_HABIT_SWIPE_INFO = "flag_banner_habit_swipe_info"
const val PREF_FLAG_BANNER_GOAL_SWIPE_INFO = "flag_banner_goal_swipe_info"

// LIFECYCLE ********************************************************************************
val LIFEBALANCE_DEFAULT = listOf(
    LifecycleItem(1, nameRes = R.string.lifecycle_career),
    LifecycleItem(2, nameRes = R.string.lifecycle_health),
    LifecycleItem(3, nameRes = R.string.lifecycle_spiritual_development),
    LifecycleItem(4, nameRes = R.string.lifecycle_life_brightness),
    LifecycleItem(5, nameRes = R.string.lifecycle_finance),
    LifecycleItem(6, nameRes = R.string.lifecycle_self_development),
    LifecycleItem(7, nameRes = R.string.lifecycle_environment),
    LifecycleItem(8, nameRes = R.string.lifecycle_personal_life),
    LifecycleItem(9, nameRes = R.string.lifecycle_relax),
    LifecycleItem(10, nameRes = R.string.lifecycle_legacy),
    LifecycleItem(11, nameRes = R.string.lifecycle_hobby),
    LifecycleItem(12, nameRes = R.string.lifecycle_travel),
)



// 1. СПОРТ ТРЕНИРОВКИ
// 2. ПРАВИЛЬНОЕ ПИТАНИЕ
// 3. ПРИВЫЧКИ И ЗАБОТА О СЕБЕ
// 4. МЕНТАЛЬНОЕ ЗДОРОВЬЕ
// 5. ПРОДУКТИВНОСТЬ
// 6. ХОББИ И СОЗДАТЕЛЬСТВО
// 7. ПРОЧЕЕ

val iconCategories = listOf(
    IconItem("habit_running",  "\uD83C\uDFC3\u200D♂\uFE0F"), // 🏃‍♂️ Бег
    IconItem("habit_cycling",  "\uD83D\uDEB4"), // 🚴 Велоспорт
    IconItem("habit_fitness",  "\uD83C\uDFCB\uFE0F"), // 🏋️ Тренировки
    IconItem("habit_soccer",   "⚽"),            // ⚽ Футбол
    IconItem("habit_hiking",   "\uD83E\uDD7E"), // 🥾 Пешие походы
    IconItem("habit_walking",  "\uD83D\uDEB6"), // 🚶 Прогулка
    IconItem("habit_swimming", "\uD83C\uDFCA"), // 🏊 Плавание
    IconItem("habit_stretching","\uD83E\uDD38"), // 🤸 Растяжка
    IconItem("habit_dance",    "\uD83D\uDC83"), // 💃 Танцы
    IconItem("habit_yoga",     "\uD83E\uDDD8\u200D♀\uFE0F"), // 🧘‍♀️ Йога

    IconItem("habit_water_drink", "\uD83D\uDCA7"), // 💧 Пить воду
    IconItem("habit_hydration",   "\uD83E\uDD64"), // 🥤 Регулярное увлажнение
    IconItem("habit_eat_healthy", "\uD83E\uDD57"), // 🥗 Здоровое питание
    IconItem("habit_fruit",       "\uD83C\uDF4E"), // 🍎 Фрукты
    IconItem("habit_no_sugar",    "\uD83C\uDF6C"), // 🍬 Без сахара
    IconItem("habit_no_junk_food","\uD83C\uDF5F"), // 🍟 Без фастфуда
    IconItem("habit_reducing_meat","\uD83E\uDD66"), // 🥦 Меньше мяса
    IconItem("habit_fasting",     "\uD83E\uDD63"), // 🥣 Интервальное голодание

    IconItem("habit_shower",       "\uD83D\uDEBF"), // 🚿 Гигиенический душ
    IconItem("habit_health",       "❤\uFE0F"), // ❤️ Чекап здоровья
    IconItem("habit_posture",      "\uD83E\uDE91"), // 🪑 Правильная осанка
    IconItem("habit_eye_rest",     "\uD83D\uDC41\uFE0F"), // 👁️ Отдых глаз
    IconItem("habit_brushing_teeth","\uD83E\uDEA5"), // 🪥 Чистка зубов
    IconItem("habit_massage",      "\uD83D\uDC86"), // 💆 Массаж
    IconItem("habit_skincare",     "\uD83E\uDDD6\u200D♀\uFE0F"), // 🧖‍♀️ Уход за кожей

    IconItem("habit_meditation",   "\uD83E\uDDD8"), // 🧘 Медитация
    IconItem("habit_breathing",    "\uD83C\uDF2C\uFE0F"), // 🌬️ Дыхательные упражнения
    IconItem("habit_sleep",        "\uD83D\uDECC"), // 🛌 Здоровый сон
    IconItem("habit_early_wake",   "⏰"), // ⏰ Ранний подъем
    IconItem("habit_calm_evening", "\uD83C\uDF19"), // 🌙 Спокойный вечер
    IconItem("habit_sunlight",     "☀\uFE0F"), // ☀️ Солнечная энергия
    IconItem("habit_nature_walk",  "\uD83C\uDF33"), // 🌳 Прогулка на природе
    IconItem("habit_positivity",   "\uD83D\uDE0A"), // 😊 Позитив каждый день
    IconItem("habit_selfcare",     "\uD83E\uDDF4"), // 🧴 Забота о себе

    IconItem("habit_read_book",    "\uD83D\uDCDA"), // 📚 Читать книги
    IconItem("habit_read_news",    "\uD83D\uDDDE\uFE0F"), // 🗞️ Утренние новости
    IconItem("habit_journal",      "\uD83D\uDCDD"), // 📝 Ведение дневника
    IconItem("habit_writing",      "✍\uFE0F"), // ✍️ Самовыражение
    IconItem("habit_focus",        "\uD83C\uDFAF"), // 🎯 Фокус без отвлечений
    IconItem("habit_study",        "\uD83C\uDF93"), // 🎓 Изучать новое
    IconItem("habit_learning",     "\uD83E\uDDE0"), // 🧠 Учимся постоянно
    IconItem("habit_learning_language","\uD83C\uDE34"), // 🈴 Изучение языка
    IconItem("habit_career_growth","\uD83D\uDCC8"), // 📈 Рост в карьере

    IconItem("habit_planning",     "\uD83D\uDDD3\uFE0F"), // 🗓️ Планы на день
    IconItem("habit_productivity", "✅"), // ✅ Эффективно день
    IconItem("habit_goal_tracking","\uD83D\uDCCC"), // 📌 Следим за целями
    IconItem("habit_no_phone",     "\uD83D\uDCF5"), // 📵 Без смартфона
    IconItem("habit_public_speaking","\uD83D\uDDE3\uFE0F"), // 🗣️ Публичные выступления
    IconItem("habit_coding",       "\uD83D\uDCBB"), // 💻 Заниматься кодингом
    IconItem("habit_music",        "\uD83C\uDFB5"), // 🎵 Слушать музыку
    IconItem("habit_listen_music", "\uD83C\uDFA7"), // 🎧 Слушать музыку (вечер)
    IconItem("habit_listen_podcast","\uD83C\uDF99\uFE0F"), // 🎙️ Слушать подкасты

    IconItem("habit_art",          "\uD83C\uDFA8"), // 🎨 Искусство и творчество
    IconItem("habit_drawing",      "✏\uFE0F"), // ✏️ Развивать таланты
    IconItem("habit_photography",  "\uD83D\uDCF7"), // 📷 Фотография
    IconItem("habit_videography",  "\uD83C\uDFA5"), // 🎥 Видеосъемка
    IconItem("habit_hobby",        "\uD83E\uDDF6"), // 🧶 Хобби дня
    IconItem("habit_gardening",    "\uD83C\uDF31"), // 🌱 Работа с растениями
    IconItem("habit_cooking",      "\uD83C\uDF73"), // 🍳 Кулинария
    IconItem("habit_board_games",  "\uD83C\uDFB2"), // 🎲 Настольные игры
    IconItem("habit_chess",        "♟\uFE0F"), // ♟️ Шахматы
    IconItem("habit_puzzle",       "\uD83E\uDDE9"), // 🧩 Головоломки
    IconItem("habit_creativity",   "\uD83D\uDCA1"), // 💡 Проявлять креатив

    IconItem("habit_travel",       "✈\uFE0F"), // ✈️ Планировать поездки
    IconItem("habit_vacation",     "\uD83C\uDFD6\uFE0F"), // 🏖️ Отпуск, каникулы
    IconItem("habit_family_time",  "\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC67\u200D\uD83D\uDC66"), // 👨‍👩‍👧‍👦 Семейное время
    IconItem("habit_friends",      "\uD83D\uDC65"), // 👥 Друзья
    IconItem("habit_pet_care",     "\uD83D\uDC3E"), // 🐾 Заботимся о питомцах
    IconItem("habit_house_cleaning","\uD83C\uDFE0"), // 🏠 Домашние заботы
    IconItem("habit_save_money",   "\uD83D\uDCB0"), // 💰 Экономия
    IconItem("habit_banking",      "\uD83C\uDFE6"), // 🏦 Банковские операции
    IconItem("habit_investing",    "\uD83D\uDCCA"), // 📊 Инвестиции
    IconItem("habit_budgeting",    "\uD83E\uDDFE"), // 🧾 Бюджетирование

    IconItem("habit_volunteering", "\uD83E\uDD1D"), // 🤝 Волонтерство
    IconItem("habit_donating",     "\uD83C\uDF81"), // 🎁 Пожертвования
    IconItem("habit_recycling",    "♻\uFE0F"), // ♻️ Переработка отходов
    IconItem("habit_zero_waste",   "\uD83C\uDF0D"), // 🌍 Меньше отходов

    IconItem("habit_gratitude",      "\uD83D\uDE4F"), // 🙏 Благодарность
    IconItem("habit_gratitude_journal","\uD83D\uDCD4"), // 📔 Ведение благодарственного дневника
    IconItem("habit_gratitude_list", "\uD83C\uDF1F"), // 🌟 Список благодарностей
    IconItem("habit_spirituality",   "\uD83D\uDD6F\uFE0F"), // 🕯️ Духовное развитие
    IconItem("habit_prayer",         "\uD83E\uDD32"), // 🤲 Молитва
    IconItem("habit_bible_reading",  "\uD83D\uDCD6"), // 📖 Чтение священных текстов

    IconItem("habit_meat",          "\uD83E\uDD69"), // 🥩 Без мяса
    IconItem("habit_medication",    "\uD83D\uDC8A"), // 💊 Принимать лекарства
    IconItem("habit_no_alcohol",    "\uD83C\uDF7A"), // 🍺 Без алкоголя
    IconItem("habit_no_smoking",    "\uD83D\uDEAC"), // 🚬 Бросить курить

    IconItem("habit_laundry",       "\uD83E\uDDFA"), // 🧺 Стирка одежды
    IconItem("habit_make_bed",      "\uD83D\uDECF\uFE0F"), // 🛏️ Заправлять постель

    IconItem("habit_cleaning_dishes","\uD83E\uDDFC"), // 🧼 Мыть посуду
    IconItem("habit_dog_walking",   "\uD83D\uDC15"), // 🐕 Выгул собаки

    IconItem("habit_movie",         "\uD83C\uDFAC"), // 🎬 Кино (ночь)
    IconItem("habit_cold_shower",   "\uD83E\uDDCA"), // 🧊 Контрастный душ
    IconItem("habit_call_parents",  "\uD83D\uDCDE")  // 📞 Связь с родителями
)
