package app.user

import androidx.datastore.preferences.core.edit
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.config.PrefsDataSource
import state.ValueProcessor

class SavePrefsFlagUseCase(private val prefsDataSource: PrefsDataSource) :
    ValueProcessor<Boolean,Unit>() {
    override suspend fun execute(value: Boolean) {
        val preferences = prefsDataSource as AppPreferences
        // The symptom highlight tooltip flag is written inside a DataStore edit transaction. The cast above throws
        // ClassCastException for any PrefsDataSource that is not AppPreferences.
        with(preferences) { context.dataStore }.edit { it[PreferenceKeys.shouldShowSymptomHlTooltipKey] = value }
    }
}
