/*
 * Loaded screen content: settings, current week and day, due date, built rows, week limit, edit
 * flag and which picker is open.
 */
package app.pregnancy2

import pregnancy2.PregnancySettings
import app.settings.state.GroupItem
import java.time.LocalDate

internal data class ViewStateContent(
    val pregnancySettings: PregnancySettings,
    val currentWeek: Int,
    val currentDay: Int,
    val dueDate: LocalDate,
    val settingsItems: List<GroupItem>,
    val maxWeeks: Int,
    val canEdit: Boolean,
    val dialogState: PregnancyDateMode,
)
