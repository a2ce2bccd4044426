/*
 * Lists the fixed choices offered in the pill popup, each with an icon, a label, a string key and,
 * for the three pill outcomes, a symptom id.
 */
package app.ui.contraceptionpopup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * symptomId is compared with the logged symptom to decide the checkmark, so entries without one
 * are never shown as checked.
 */
enum class DradarioPopupOption(
  @DrawableRes val iconRes: Int,
  @StringRes val textRes: Int,
  val key: String,
  val symptomId: Int? = null,
) {
  Taken(
    R.drawable.ic_dradario_popup_ok,
    R.string.dradario_popup_pill_taken,
    key = "taken",
    symptomId = 28,
  ),
  Missed(
    R.drawable.ic_dradario_popup_error,
    R.string.dradario_popup_pill_missed,
    key = "missed",
    symptomId = 29,
  ),
  Double(
    R.drawable.ic_dradario_popup_alert,
    R.string.dradario_popup_pill_double,
    key = "double",
    symptomId = 30,
  ),
  LogPeriod(R.drawable.ic_dradario_popup_add, R.string.widget_calendar_btn_log_period, key = "log_period"),
  LogSymptoms(R.drawable.ic_dradario_popup_add, R.string.daily_log_action, key = "log_symptoms"),
}
