/*
 * Exposes the ignoreUserCurrencyKey preference from the DataStore as a flow of Booleans, yielding
 * true whenever the key is unset.
 */
package app.user

import app.config.AppPreferences
import app.config.PreferenceKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.config.PrefsDataSource
import state.ResourceSource

class UserPrefsFlowUseCase(
    private val prefsDataSource: PrefsDataSource,

    ) : ResourceSource<Flow<Boolean>>() {

    override operator fun invoke() = with(prefsDataSource as AppPreferences) { context.dataStore }.data
        .map { it[PreferenceKeys.ignoreUserCurrencyKey] ?: true }
}
