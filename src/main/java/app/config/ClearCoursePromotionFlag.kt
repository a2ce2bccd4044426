/*
 * Inside a DataStore edit, sets one course promotion flag to false for the given suffix.
 */
package app.config

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class ClearCoursePromotionFlag(
    private val suffix: String,
) {
    fun run(scope: MutablePreferences) {
        scope[prefKey()] = false
    }

    private fun prefKey() = booleanPreferencesKey("show_course_promotion_$suffix")
}
