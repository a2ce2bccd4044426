/*
 * Supplies a constant scale of 1.0 to anything asking for a float.
 */
package app.article

object DefaultScaleProvider : () -> Float {
    override fun invoke(): Float = 1.0f
}
