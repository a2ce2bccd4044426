/*
 * Boolean callback object whose invoke ignores its value and returns Unit.
 */
package app.picker

object BooleanNoOpLambda : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
