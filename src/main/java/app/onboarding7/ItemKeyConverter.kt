/*
 * Converts a stored string key into the AttributionOption with that key; non-string or unknown
 * keys throw.
 */
package app.onboarding7

import app.cycle.model.Transformer

class ItemKeyConverter : Transformer<Any?, Any> {
    override fun transform(obj: Any?): Any {
        return fromKey(obj as String)
    }

    companion object {
        @JvmStatic
        fun fromKey(key: String): AttributionOption = AttributionOption.entries.first { it.key == key }
    }
}
