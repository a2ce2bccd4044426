/*
 * Maps a stored key back to its TemperatureType constant, and an unknown key makes first throw
 * NoSuchElementException.
 */
package app.tracking.model

import app.cycle.model.Transformer

class TrackerTypeFinder : Transformer<String, TrackerType> {

    override fun transform(key: String): TrackerType {
        return enumValues<TemperatureType>().first { it.key == key }
    }

}
