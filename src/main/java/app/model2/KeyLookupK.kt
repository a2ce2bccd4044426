/*
 * Maps a string key to its WeekStart constant; unknown keys throw.
 */
package app.model2

import app.cycle.model.Transformer

class KeyLookupK : Transformer<String, WeekStart> {
    override fun transform(key: String): WeekStart {
        return WeekStart.values().first { it.key == key }
    }
}
