/*
 * Writes one Boolean into the app's preference DataStore through ResourceUtils.edit, passing a
 * BooleanUpdate built from that value.
 */
package app.user

import app.config.AppPreferences
import app.config.BooleanUpdate
import app.config.PrefsDataSource
import app.util3.ResourceUtils
import state.ValueProcessor

/**
 * Use case который сохраняет булево значение в настройках.
 */
class SetPrefBooleanUseCase(
    private val prefsDataSource: PrefsDataSource
) : ValueProcessor() {
    /**
     * The untyped input must be a Boolean, or the cast throws.
     */
    override suspend fun execute(input: Any?): Any? = invoke(input as Boolean)

    suspend operator fun invoke(caseId: Boolean) {
        val prefs = prefsDataSource as AppPreferences
        ResourceUtils.edit(with(prefs) { context.dataStore }, BooleanUpdate(caseId, null))
    }
}
