/*
 * Bundles the added and deleted symptom, menstruation and tracker entries into one change set.
 */
package app.cycle.model

import app.tracking.model.TrackerLog
import quiz.SymptomLog

data class HealthLog(
    val symptoms: Diff<SymptomLog>,
    val menstruation: Diff<Menstruation>,
    val trackers: Diff<TrackerLog>,
)
