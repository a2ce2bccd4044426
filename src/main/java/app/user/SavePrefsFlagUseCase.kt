package app.user

import androidx.datastore.preferences.core.edit
import app.config.AppPreferences
import app.config.FlagUpdate
import app.config.PrefsDataSource
import state.ValueProcessor

class SavePrefsFlagUseCase(private val prefsDataSource: PrefsDataSource) :
    ValueProcessor<Boolean,Unit>() {
    override suspend fun execute(value: Boolean) {
        val preferences = prefsDataSource as AppPreferences
        // The flag is written inside a DataStore edit transaction. The cast above throws
        // ClassCastException for any PrefsDataSource that is not AppPreferences.
        preferences.getDataStore2(preferences.context).edit(FlagUpdate(value, null))
    }
}
