/*
 * Reports the premium flag by suspending until the prefs isPremium flow emits, then returning that
 * first value.
 */
package app.user

import app.config.PrefsDataSource
import kotlinx.coroutines.flow.first
import state.ContextHolder

class PrefsReader(
    val prefsDataSource: PrefsDataSource
) : ContextHolder() {
    override suspend fun runAsync(): Boolean = prefsDataSource.isPremium.first()
}
