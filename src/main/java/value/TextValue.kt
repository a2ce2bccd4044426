/*
 * Wraps a string; toString returns the bare string instead of the data class form.
 */
package value

data class TextValue(val value: String) {
    override fun toString(): String = value
}
