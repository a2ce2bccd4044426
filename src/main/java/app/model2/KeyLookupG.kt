/*
 * Maps a string key to its TemperatureUnit constant, throwing when none matches.
 */
package app.model2

import app.cycle.model.Transformer

class KeyLookupG : Transformer<String, TemperatureUnit> {
    override fun transform(key: String): TemperatureUnit {
        return TemperatureUnit.values().first { it.key == key }
    }
}
