/*
 * Converts phase keys to CycleDayType entries, with a lenient variant that returns null instead of
 * throwing.
 */
package app.cycle.model

class PhaseParser : Transformer<Any?, Any> {

    override fun transform(o: Any?): Any {
        return fromKey(o as String)
    }

    // "none" means no phase; unknown keys also yield null.
    fun parseOrNull(s: String?): CycleDayType? {
        return if (s == "none") {
            null
        } else {
            try {
                // A null input fails the String cast inside transform, and that exception is
                // caught here, so null also yields null.
                transform(s) as CycleDayType
            } catch (e: Exception) {
                null
            }
        }
    }

    companion object {
        fun fromKey(key: String): CycleDayType {
            return CycleDayType.entries.first { it.key == key }
        }
    }
}
