/*
 * Maps a string key to the DradarioType constant carrying it; unknown keys throw.
 */
package app.model2

import app.cycle.model.Transformer

class KeyLookupA : Transformer<String, DradarioType> {
    override fun transform(key: String): DradarioType {
        return DradarioType.values().first { it.key == key }
    }
}
