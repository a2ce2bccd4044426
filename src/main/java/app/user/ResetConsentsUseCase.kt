/*
 * Each run writes false through the preferences data source's putBoolean call.
 */
package app.user

import app.config.PrefsDataSource
import state.ListState

class ResetConsentsUseCase(private val prefsDataSource: PrefsDataSource) : ListState() {

    override suspend fun computeNext() {
        prefsDataSource.putBoolean(false)
    }

}
