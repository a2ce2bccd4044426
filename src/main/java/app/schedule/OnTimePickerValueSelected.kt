/*
 * Action reporting a picked time of day with its key.
 */
package app.schedule

import java.time.LocalTime

data class OnTimePickerValueSelected(val key: Any?, val time: LocalTime) : Action
