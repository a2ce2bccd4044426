/*
 * Maps a key to its Environment entry; unknown keys throw NoSuchElementException.
 */
package app.bootstrap

import app.cycle.model.Transformer

class KeyedEnumResolver : Transformer<String, Environment> {
    override fun transform(key: String): Environment {
        return Environment.entries.first { it.key == key }
    }
}
