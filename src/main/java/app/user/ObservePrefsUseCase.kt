package app.user

import app.config.PrefsDataSource
import app.domain.FlowUseCase
import kotlinx.coroutines.flow.map

class ObservePrefsUseCase(private val prefsDataSource: PrefsDataSource) : FlowUseCase<Any?>() {

    /**
     * The map passes each prefs value through unchanged.
     */
    override operator fun invoke() = prefsDataSource.observePrefs().map { prefs ->
        prefs
    }

}
