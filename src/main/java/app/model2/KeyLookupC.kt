/*
 * Maps a string key to its AccountStatus constant.
 */
package app.model2

import app.cycle.model.Transformer

class KeyLookupC : Transformer<String, AccountStatus> {
    override fun transform(key: String): AccountStatus {
        // A key with no matching constant throws NoSuchElementException.
        return AccountStatus.values().first { it.key == key }
    }
}
