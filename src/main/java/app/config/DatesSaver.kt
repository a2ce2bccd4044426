/*
 * Serializes a symptoms-dialog date range to JSON under symptomsDialogShownEventsKey. The cycle
 * start and every date are converted with toEpochMillis, and the phase is stored as is.
 */
package app.config

import androidx.datastore.preferences.core.MutablePreferences
import app.cycles.toEpochMillis
import app.datastore.cache.SymptomsDialogShowEventsCache
import quiz.SymptomsDialogShowEvents as DatesRange

internal class DatesSaver(private val json: AppPreferences, private val dateRange: DatesRange) {
    suspend operator fun MutablePreferences.invoke() {
        val key = PreferenceKeys.symptomsDialogShownEventsKey
        // A null cycleStart is stored as null, and an empty dates list becomes an empty list.
        this[key] =
            json.json.encodeToString(SymptomsDialogShowEventsCache(dateRange.cycleStart?.toEpochMillis(), dateRange.phase, dateRange.dates.map { it.toEpochMillis() }))
    }
}
