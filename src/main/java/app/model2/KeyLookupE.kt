/*
 * Maps a string key to its CycleRegularity constant.
 */
package app.model2

import app.cycle.model.Transformer

class KeyLookupE : Transformer<String, CycleRegularity> {
    override fun transform(key: String): CycleRegularity {
        // Duplicate keys resolve to the earliest declared constant.
        return CycleRegularity.values().first { it.key == key }
    }
}
