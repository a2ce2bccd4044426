/*
 * Returns its argument unchanged, as a single shared function object.
 */
package app.compose.transition

object IdentityLambda : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = value
}
