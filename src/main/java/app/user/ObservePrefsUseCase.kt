package app.user

import kotlinx.coroutines.flow.Flow
import state.ResourceSource
import app.config.PrefsDataSource
import kotlinx.coroutines.flow.map

class ObservePrefsUseCase(private val prefsDataSource: PrefsDataSource) : ResourceSource<Flow<Any?>>() {

    /**
     * The map passes each prefs value through unchanged.
     */
    override operator fun invoke() = prefsDataSource.observePrefs().map { prefs ->
        prefs
    }

}
