/*
 * Resolves a key string to its ContentType entry.
 */
package app.cycle.model

class ContentTypeParser : Transformer<Any, Any> {

    override fun transform(o: Any): Any {
        return fromKey(o as String)
    }

    companion object {
        fun fromKey(key: String): ContentType {
            // Throws NoSuchElementException when no entry has this key.
            return ContentType.entries.first { it.key == key }
        }
    }
}
