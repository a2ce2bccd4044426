/*
 * Supplies the constant 1.0f through one shared no-argument function instance.
 */
package calendar2

class OneFloatProvider : Function0<Float> {
    companion object {
        val oneProvider = OneFloatProvider()
    }

    override fun invoke(): Float = 1.0f
}
