/*
 * Maps a stored key to its DataAction; an unknown key makes first throw.
 */
package app.cycle.model

class EntryKeyMatcher : Transformer<String, DataAction> {
    override fun transform(key: String): DataAction {
        return DataAction.entries.first { it.key == key }
    }
}
