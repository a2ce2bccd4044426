/*
 * Renders any value, null as "null", via toString for joined elements.
 */
package analytics

internal class ParamFormatter : (Any?) -> CharSequence {
    override fun invoke(value: Any?): CharSequence {
        return value.toString()
    }

    companion object {
        val listFormatter = ParamFormatter()
        val arrayFormatter = ParamFormatter()
    }
}
