/*
 * Picks one of today's logged symptoms to feature in a popup, skipping symptoms already featured
 * today. runAsync reads today's symptom logs, the stored popup entry from the preferences
 * DataStore, today's cycle day and the current user's main goal. It then picks a priority list,
 * either by cycle phase or, when tracking a pregnancy, by the pregnancy day number. The first
 * listed id that is among the new logged symptoms wins; otherwise the first new one in log order
 * does. Before returning, it writes today's date with every id featured so far, so the next call
 * on the same day moves on to other symptoms.
 */
package app.cycle

import androidx.datastore.preferences.core.edit
import app.config.AppPreferences
import app.config.IndexedOwnerWrapper
import app.config.SerializedEnvironmentSaver
import app.cycle.model.ChatCTAPopupForSymptomsData as ChatCtaPopupForSymptomsData
import app.cycles.DateTimeUtils
import app.datastore.cache.ChatCtaPopupForSymptomsCache
import app.cycle.model.CycleDayType
import app.cycle4.CycleRepository
import app.cycle4.SessionSyncManager
import app.cycle4.SymptomLogRepository
import app.model2.PregnancyGoal
import quiz.Symptom
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import state.ContextHolder
import java.time.LocalDate

class FertilityPredictor(
    private val periodRepository: CycleRepository,
    private val symptomsRepository: SymptomLogRepository,
    private val userRepository: SessionSyncManager,
) : ContextHolder() {

    /**
     * Returns null, without writing anything, when there is no user or goal, when the goal's list
     * cannot be resolved, or when no logged symptom is new for today.
     */
    override suspend fun runAsync(): Symptom? {
        val today = LocalDate.now()

        val symptomsLogs = symptomsRepository.observeLogsForDay(today).first()

        // The cast throws if the repository's source is any other type, and both the store and the
        // reader below depend on it.
        val prefs = symptomsRepository.prefsDataSource as AppPreferences
        val dataStore = with(prefs) { context.dataStore }

        // The stored entry (the app keeps one, IndexedOwnerWrapper index 1). It is null when nothing has been stored
        // yet.
        var popupShownDate = (IndexedOwnerWrapper(dataStore.data, prefs, 1).first() as ChatCtaPopupForSymptomsCache?)
            ?.let { ChatCtaPopupForSymptomsData(DateTimeUtils.epochMillisToDate(it.date), it.symptomIds.map(Int::toString)) }

        // Symptoms already shown in the popup only count for today
        when (popupShownDate?.date) {
            // An entry from an earlier date is dropped here, so earlier ids never block today's
            // symptoms and are not carried into the entry written later.
            today -> {}
            else -> popupShownDate = null
        }

        val todaysCycleInfo = periodRepository.findDayByDate(today)

        // Only TrackPregnancy reads this; a null value there ends the call with null.
        val currentPregnancyNumber = todaysCycleInfo?.pregnancyDayInfo?.right

        // A day with no cycle info maps to None, whose lists are empty, so selection falls back to
        // log order.
        val cyclePhase = todaysCycleInfo?.phase ?: CycleDayType.None

        val currentUser = userRepository.getCurrentUser() ?: return null

        val mainGoal = currentUser.mainUserGoal ?: return null

        val symptomIdPredictions = when (mainGoal) {
            // A phase absent from the map ends the call with null, but a phase present with an
            // empty list does not.
            PregnancyGoal.GetPregnant -> symptomDaysByPhase[cyclePhase] ?: return null

            PregnancyGoal.TrackPregnancy -> {
                currentPregnancyNumber ?: return null

                // Day 1 to 14 uses the first list, 15 to 29 the second, and 30 or more the third;
                // zero or a negative number gives an empty list. For example, 22 selects
                // secondTrimesterMap.
                when (currentPregnancyNumber) {
                    in 1..<15 -> firstTrimesterMap
                    in 15..<30 -> secondTrimesterMap
                    else -> if (currentPregnancyNumber >= 30) thirdTrimesterMap else emptyArray<Int>()
                }

            }

            else -> {
                defaultDaysByPhase[cyclePhase] ?: return null
            }

        }

        // Ids are compared as strings because the stored entry keeps them as strings.
        val requestedSymptomIds = symptomsLogs.map { it.symptomId.toString() }

        // For example, logs with ids 4 and 16 and a stored entry for today holding "4" leave
        // ["16"].
        val predictedSymptomIdToBeShown = requestedSymptomIds.filter {
            !(popupShownDate?.symptomIds ?: emptyList()).contains(it)
        }.takeIf { it.isNotEmpty() } ?: return null

        // An earlier position in the list means higher priority. In the example, 16 is in the
        // list, so "16" is chosen; with no match, the first new id in log order is used.
        val finalSelectedSymptomId = symptomIdPredictions.firstOrNull {
            predictedSymptomIdToBeShown.contains(it.toString())
        }?.toString() ?: predictedSymptomIdToBeShown.first()

        // New ids go first, followed by the earlier ones. No id repeats, because the new ids
        // exclude those already stored. In the example the result is ["16", "4"].
        val updatedPopupShownDate = ChatCtaPopupForSymptomsData(
            today, (predictedSymptomIdToBeShown + (popupShownDate?.symptomIds
                ?: emptyList()))
        )

        // The entry replaces the stored one, which the lookup above reads.
        dataStore.edit { preferences -> SerializedEnvironmentSaver(prefs, updatedPopupShownDate).save(preferences) }

        // The write finishes before this lookup, so a failure here still leaves the ids marked as
        // shown.
        return symptomsRepository.getSymptomsByIds(listOf(finalSelectedSymptomId)).first()
    }

    /**
     * Priority lists for goals other than GetPregnant and TrackPregnancy, keyed by cycle phase.
     */
    private val defaultDaysByPhase = mapOf(
        CycleDayType.None to emptyArray<Int>(),
        CycleDayType.FakeMenstruation to emptyArray(),
        CycleDayType.Menstruation to arrayOf(54, 27, 26, 4, 49, 53, 46, 43, 72, 25, 24, 47, 95, 51, 57, 55, 42, 44, 58, 59, 52, 56, 67, 13, 16, 38, 39, 48, 50, 60, 94, 96, 97, 98, 8, 9, 10, 17, 18, 19, 20, 21, 22, 23),
        CycleDayType.Infertility to arrayOf(4, 16, 10, 22, 53, 18, 72, 54, 23, 17, 19, 20, 21, 57, 46, 49, 43, 47, 95, 51, 55, 42, 44, 58, 59, 52, 56, 67, 13, 38, 39, 48, 50, 60, 94, 96, 97, 98, 8, 9),
        CycleDayType.FertilityBeforeOvu to arrayOf(16, 53, 54, 46, 4, 22, 17, 19, 18, 59, 57, 72, 43, 52, 23, 20, 21, 10, 49, 47, 95, 51, 55, 42, 44, 58, 56, 67, 13, 38, 39, 48, 50, 60, 94, 96, 97, 98, 8, 9),
        CycleDayType.Ovulation to arrayOf(16, 53, 54, 46, 4, 22, 17, 19, 18, 59, 57, 72, 43, 52, 23, 20, 21, 10, 49, 47, 95, 51, 55, 42, 44, 58, 56, 67, 13, 38, 39, 48, 50, 60, 94, 96, 97, 98, 8, 9),
        CycleDayType.FertilityAfterOvu to arrayOf(16, 53, 54, 46, 4, 22, 17, 19, 18, 59, 57, 72, 43, 52, 23, 20, 21, 10, 49, 47, 95, 51, 55, 42, 44, 58, 56, 67, 13, 38, 39, 48, 50, 60, 94, 96, 97, 98, 8, 9),
        CycleDayType.Luteal to arrayOf(59, 43, 53, 56, 22, 46, 42, 48, 57, 95, 54, 58, 4, 17, 19, 18, 72, 52, 23, 20, 21, 16, 10, 49, 47, 51, 55, 44, 67, 13, 38, 39, 50, 60, 94, 96, 97, 98, 8, 9),
        CycleDayType.FakeDelay to arrayOf(43, 59, 54, 53, 56, 22, 8, 9, 17, 46, 42, 48, 16, 57, 95, 58, 4, 19, 18, 72, 52, 23, 20, 21, 10, 49, 47, 51, 55, 44, 67, 13, 38, 39, 50, 60, 94, 96, 97, 98),
        CycleDayType.Delay to arrayOf(43, 59, 54, 53, 56, 22, 8, 9, 17, 46, 42, 48, 16, 57, 95, 58, 4, 19, 18, 72, 52, 23, 20, 21, 10, 49, 47, 51, 55, 44, 67, 13, 38, 39, 50, 60, 94, 96, 97, 98),

        )


    /**
     * Priority lists for GetPregnant, keyed by cycle phase; they add ids such as 2, 6, 12, 14 and
     * 81, which the default lists lack.
     */
    private val symptomDaysByPhase = mapOf(
        CycleDayType.None to emptyArray<Int>(),
        CycleDayType.FakeMenstruation to emptyArray(),
        CycleDayType.Menstruation to arrayOf(54, 27, 26, 4, 49, 53, 46, 43, 14, 6, 72, 25, 24, 47, 95, 51, 57, 55, 42, 44, 58, 59, 52, 56, 67, 13, 16, 38, 39, 48, 50, 60, 81, 94, 96, 97, 98, 2, 8, 9, 10, 12, 17, 18, 19, 20, 21, 22, 23),
        CycleDayType.Infertility to arrayOf(6, 4, 12, 16, 10, 22, 53, 81, 18, 2, 72, 54, 23, 17, 19, 20, 21, 57, 14, 46, 49, 43, 47, 95, 51, 55, 42, 44, 58, 59, 52, 56, 67, 13, 38, 39, 48, 50, 60, 94, 96, 97, 98, 8, 9),
        CycleDayType.FertilityBeforeOvu to arrayOf(12, 6, 54, 16, 4, 17, 19, 2, 81, 18, 22, 53, 59, 57, 72, 43, 23, 20, 21, 10, 14, 46, 49, 47, 95, 51, 55, 42, 44, 58, 52, 56, 67, 13, 38, 39, 48, 50, 60, 94, 96, 97, 98, 8, 9),
        CycleDayType.Ovulation to arrayOf(16, 6, 54, 4, 17, 19, 57, 53, 59, 56, 43, 23, 50, 20, 21, 10, 14, 72, 46, 22, 49, 47, 95, 81, 18, 12, 51, 55, 42, 2, 44, 58, 52, 67, 13, 38, 39, 48, 60, 94, 96, 97, 98, 8, 9),
        CycleDayType.FertilityAfterOvu to arrayOf(6, 12, 54, 16, 4, 17, 19, 2, 81, 18, 22, 53, 59, 57, 72, 43, 23, 20, 21, 10, 14, 46, 49, 47, 95, 51, 55, 42, 44, 58, 52, 56, 67, 13, 38, 39, 48, 50, 60, 94, 96, 97, 98, 8, 9),
        CycleDayType.Luteal to arrayOf(95, 52, 59, 10, 42, 98, 43, 57, 14, 94, 54, 20, 16, 6, 13, 22, 96, 97, 46, 8, 9, 4, 21, 17, 53, 67, 56, 23, 50, 19, 72, 49, 47, 81, 18, 12, 51, 55, 2, 44, 58, 38, 39, 48, 60),
        CycleDayType.FakeDelay to arrayOf(59, 95, 43, 10, 8, 9, 52, 56, 53, 96, 48, 42, 6, 57, 14, 94, 54, 47, 20, 98, 16, 13, 22, 97, 46, 60, 4, 21, 17, 67, 23, 50, 19, 72, 49, 81, 18, 12, 51, 55, 2, 44, 58, 38, 39),
        CycleDayType.Delay to arrayOf(10, 8, 9, 59, 95, 43, 52, 56, 53, 96, 48, 42, 6, 57, 14, 94, 54, 47, 20, 98, 16, 13, 22, 97, 46, 60, 4, 21, 17, 67, 23, 50, 19, 72, 49, 81, 18, 12, 51, 55, 2, 44, 58, 38, 39)
    )

    /**
     * Used when the pregnancy day number is 30 or more.
     */
    private val thirdTrimesterMap = arrayOf(55, 113, 112, 119, 118, 111, 117, 116, 130, 59, 128, 126, 127, 115, 114, 95, 94, 53, 54, 56, 51, 96, 120, 132, 13, 72, 58, 52, 97, 50, 48, 47, 49, 46, 98, 60)

    /**
     * Used when the pregnancy day number is 15 to 29.
     */
    private val secondTrimesterMap = arrayOf(118, 114, 55, 115, 128, 127, 126, 94, 59, 132, 120, 111, 119, 117, 116, 130, 113, 112, 16, 13, 54, 53, 51, 48, 95, 96, 58, 60, 56, 50, 97, 52, 98, 47, 49, 46)

    /**
     * Used when the pregnancy day number is 1 to 14.
     */
    private val firstTrimesterMap = arrayOf(50, 97, 95, 59, 96, 56, 98, 48, 120, 94, 54, 53, 60, 57, 58, 52, 46, 49, 47, 132, 116, 13, 118, 16, 119, 115, 127, 114, 55, 128, 130, 117, 118, 111, 72, 112, 113)

}
