/*
 * Turns a key string into its matching ConceiveTime entry.
 */
package app.cycle.model

class ConceiveTimeParser : Transformer<Any, Any> {
    override fun transform(o: Any): Any {
        // An unknown key throws NoSuchElementException.
        return (o as String).let { key -> ConceiveTime.values().first { it.key == key } }
    }
}
