/*
 * Casting function object with one shared companion instance per variant; variants 2 and 3 both
 * turn any Number into an Int.
 */
package onboarding3

import app.auth.model.SocialAuthData

class SocialAuthMapper(private val variant: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (variant) {
        // The cast only checks the type and the result is Unit; null or any other type throws.
        0 -> { p as SocialAuthData; Unit }
        1 -> p as Boolean
        2 -> (p as Number).toInt()
        else -> (p as Number).toInt()
    }

    companion object {
        val socialCredsSink = SocialAuthMapper(0)
        val booleanPass = SocialAuthMapper(1)
        val intPass = SocialAuthMapper(2)
        val intPassDefault = SocialAuthMapper(3)
    }
}
