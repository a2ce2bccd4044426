/*
 * Holds the app's typed DataStore keys in one place. Fixed keys are fields created once. Keys that
 * vary by notification type, course, onboarding flow or tooltip come from functions that put the
 * identifier into the stored name. A value is found by its stored name together with its value
 * type.
 */
package app.config

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.cycle.model.PopupLayoutSpec
import app.notify.NotificationType2

object PreferenceKeys {
    /**
     * Device identity and auth session entries; the token expiry is kept as a Long rather than a
     * date type.
     */
    val deviceUuidKey = stringPreferencesKey("device_uuid")
    val accessTokenKey = stringPreferencesKey("access_token")
    val refreshTokenKey = stringPreferencesKey("refresh_token")
    val accessTokenExpDateKey = longPreferencesKey("access_token_exp_date")

    val isOvulationPredictionEnabled = booleanPreferencesKey("ovulation_prediction_enabled")
    val areCyclesPredictionsEnabled = booleanPreferencesKey("cycles_prediction_enabled")
    /**
     * All the sync date keys hold Long timestamps.
     */
    val symptomsConfigSyncDateKey = longPreferencesKey("symptoms_config_sync_date")
    val symptomsLogsSyncDateKey = longPreferencesKey("symptoms_logs_sync_date")
    /**
     * The stored name is used exactly as written here. Changing the string in any way points the
     * key at a new entry, and the saved sync date is left behind.
     */
    val menstruationSyncDateKey = longPreferencesKey("menstraution_sync_date")
    val healthLogsSyncDateKey = longPreferencesKey("health_logs_sync_date")

    val accessByAgeDeniedKey = booleanPreferencesKey("access_by_age_denied")

    /**
     * The _v5 suffix is part of the stored name. Changing it makes this key start empty, because
     * values saved under the earlier name are no longer read through this field.
     */
    val phaseHighlightsLoadDateKey = longPreferencesKey("phase_highlights_load_date_v5")
    /**
     * This params cache holds a JSON string, like the other params cache keys.
     */
    val phaseHighlightsParamsCacheKey = stringPreferencesKey("phase_highlights_params_cache_v5")
    /**
     * A string set keeps the ids with no order and no duplicates.
     */
    val phaseDailyHighlightsIdsKey = stringSetPreferencesKey("phase_daily_highlights_ids_v5")

    val symptomHighlightsLoadDateKey = longPreferencesKey("symptom_highlights_load_date_v5")
    /**
     * SerializedUserSaver writes or removes this entry.
     */
    val symptomHighlightsParamsCacheKey = stringPreferencesKey("symptom_highlights_params_cache_v5")
    val symptomDailyHighlightsIdsKey = stringSetPreferencesKey("symptom_daily_highlights_ids_v5")

    val firstLaunchKey = booleanPreferencesKey("first_launch")

    val environmentKey = stringPreferencesKey("environment")
    /**
     * SerializedFlagSaver writes this entry; the _v2 suffix follows the same renaming rule as the
     * _v5 keys.
     */
    val contentRequestParamsCacheKey = stringPreferencesKey("content_request_params_cache_v2")
    val symptomsUpdatesCountKey = intPreferencesKey("symptoms_updates_count")

    val wasMenstruationTriggerUsedKey = booleanPreferencesKey("was_menstruation_trigger_used")
    val symptomsDialogShownEventsKey = stringPreferencesKey("symptoms_dialog_shown_events")

    val userForcePremiumKey = booleanPreferencesKey("user_force_premium")
    val userCurrencyKey = stringPreferencesKey("user_currency")
    val ignoreUserCurrencyKey = booleanPreferencesKey("ignore_user_currency")
    val savedContentSyncDateKey = longPreferencesKey("saved_content_sync_date_v2")
    val dradarioSyncDateKey = longPreferencesKey("dradario_sync_date")
    val pregnancySyncDateKey = longPreferencesKey("pregnancy_sync_date")
    val shouldShowDradarioPromotionKey = booleanPreferencesKey("should_show_dradario_promotion")
    val shouldTrackAppsflyerEventsKey = booleanPreferencesKey("should_track_appsflyer_events")
    val userSyncDateKey = longPreferencesKey("user_sync_date")
    val showFirstSessionTooltipsKey = booleanPreferencesKey("show_first_session_tooltips")
    val subtitlesDefaultStateKey = booleanPreferencesKey("subtitles_default_state")
    /**
     * SerializedCoursesSaver writes this entry.
     */
    val coursesListRequestParamsCacheKey = stringPreferencesKey("courses_list_request_params_cache")
    val notificationPermissionRequestedKey = booleanPreferencesKey("notification_permission_requested")
    val cancellationPushCacheKey = stringPreferencesKey("cancellation_push_cache")
    val shouldShowCancellationFlowKey = booleanPreferencesKey("should_show_cancellation_flow")
    val shouldDisplayRemotePushContentKey = booleanPreferencesKey("should_display_remote_push_content")
    val wasSymptomHighlightOpenedFromModalKey = booleanPreferencesKey("was_symptom_highlight_opened_from_modal")
    val shouldShowSymptomHlTooltipKey = booleanPreferencesKey("should_show_symptom_hl_tooltip")
    /**
     * SerializedReminderSaver writes this entry.
     */
    val chatsRequestParamsCacheKey = stringPreferencesKey("chats_request_params_cache")
    /**
     * SerializedEnvironmentSaver writes this entry.
     */
    val chatCtaPopupForSymptomsCacheKey = stringPreferencesKey("chat_cta_popup_for_symptoms_cache")
    val testDeviceKey = booleanPreferencesKey("test_device")
    val cancellationPushEnabledKey = booleanPreferencesKey("cancellation_push_enabled")
    val subscriptionStatusLoggedKey = booleanPreferencesKey("subscription_status_logged")

    /**
     * Gives each course its own key by appending its id, so course "42" maps to
     * course_last_sync_date_42.
     */
    fun courseLastSyncDate(courseId: String) = longPreferencesKey("course_last_sync_date_$courseId")

    /**
     * NotificationPrefsFlow reads the text and time keys for each notification type.
     */
    fun notificationTextKey(type: NotificationType2) =
        stringPreferencesKey("notification_text_${type.key}")

    /**
     * The stored Long is seconds of the day, which NotificationPrefsFlow turns back into a
     * LocalTime.
     */
    fun notificationTimeKey(type: NotificationType2) =
        longPreferencesKey("notification_time_${type.key}")

    fun onboardingFlowKey(key: String) = stringPreferencesKey("ob_flow_$key")

    /**
     * The tooltip key goes in the middle of the name, so a key "x" maps to was_tooltip_x_shown.
     */
    fun tooltipShownKey(tooltipType: PopupLayoutSpec) =
        booleanPreferencesKey("was_tooltip_${tooltipType.key}_shown")
}
