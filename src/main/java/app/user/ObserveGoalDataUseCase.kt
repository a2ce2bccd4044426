/*
 * Streams a map from each PregnancyGoal's key to the Boolean stored under that key in the
 * persistent store, or null where nothing is stored. Each goal gets its own flow, and combine
 * rebuilds the whole map whenever any of them emits, after all have emitted once.
 */
package app.user

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.config.AppPreferences
import app.cycle4.TestGroupRepository
import app.model2.PregnancyGoal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import state.ResourceSource

/**
 * Use case for observing goal data.
 */
class ObserveGoalDataUseCase(
    private val obRepository: TestGroupRepository
) : ResourceSource<Flow<Map<String, Boolean?>>>() {

    override fun invoke(): Flow<Map<String, Boolean?>> {
        return combine(
            PregnancyGoal.values().map { goal ->
                val key = goal.keyValue
                val appPreferences = obRepository.prefsDataSource as AppPreferences
                with(appPreferences) { context.persistentDataStore }.data.map { prefs ->
                    key to prefs[booleanPreferencesKey(key)]
                }
            }
        ) { values -> values.toMap() }
    }
}
