package ru.syredex.android.webview

/**
 * Действия и события WebView.
 */
@Suppress("EnumEntryName")
enum class WebViewAction(val value: String) {
    /** Открыть экран регистрации штрафов. */
    ACTION_OPEN_FINES_REGISTRATION(value = "action_open_fines"),

    /** Открыть экран регистрации налогов. */
    ACTION_OPEN_TAXES_REGISTRATION(value = "action_open_taxes"),

    /** Открыть главный экран приложения. */
    ACTION_OPEN_MAIN(value = "action_open_main"),

    /** Открыть следующий экран. */
    ACTION_NEXT_SCREEN(value = "action_next_screen"),

    /** Проверить, разрешены ли уведомления. */
    ACTION_ARE_NOTIFICATIONS_ENABLED(value = "action_are_notifications_enabled"),

    /** Получить текущий статус режима гибернации. */
    ACTION_GET_HIBERNATION_MODE_STATUS(value = "action_get_hibernation_mode_status"),

    /** Получить и отправить токен для уведомлений. */
    ACTION_GET_AND_SEND_NOTIFICATION_TOKEN(value = "action_get_and_send_notification_token"),

    /** Получить список банков СБП. */
    ACTION_GET_SBP_BANKS(value = "action_get_sbp_banks"),

    /** Получить текущий статус доступа к календарю. */
    ACTION_CALENDAR_ACCESS_STATUS(value = "action_calendar_access_status"),

    /** Запросить доступ к календарю. */
    ACTION_CALENDAR_ACCESS_REQUEST(value = "action_calendar_access_request"),

    /** Получить список календарей. */
    ACTION_CALENDARS_LIST(value = "action_calendars_list"),

    /** Добавить событие в календарь. */
    ACTION_CALENDARS_ADD_EVENT(value = "action_calendars_add_event"),

    /** Удалить событие календаря. */
    ACTION_CALENDARS_DELETE_EVENT(value = "action_calendars_delete_event"),

    /** Получить события из календаря. */
    ACTION_CALENDARS_GET_EVENTS(value = "action_calendars_get_events"),

    /** Страница загружена. */
    EVENT_LOADED(value = "event_loaded"),

    /** Неизвестное действие. */
    UNKNOWN(value = "");

    /**
     * The value strings must match what the page sends exactly; renaming one makes that message
     * map to UNKNOWN.
     */
    companion object {
        /**
         * A null or unmatched value yields UNKNOWN and never throws; entries are scanned in
         * declaration order and the first match wins.
         */
        fun fromValue(value: String?): WebViewAction = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
