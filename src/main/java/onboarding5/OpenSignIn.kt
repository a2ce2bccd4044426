/*
 * An onboarding event asking to open sign-in with a given AuthMode. Equality and hashCode depend
 * only on authFlowVariant, so two requests for the same mode compare equal.
 */
package onboarding5

import app.signin.AuthMode

public class OpenSignIn(public val authFlowVariant: AuthMode) : OnboardingEvent() {
    public override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is OpenSignIn -> false
        authFlowVariant != other.authFlowVariant -> false
        else -> true
    }

    public override fun hashCode(): Int {
        return authFlowVariant.hashCode()
    }

    public override fun toString(): String = "$NAME(authFlowVariant=$authFlowVariant)"

    private companion object {
        private const val NAME = "OpenSignIn"
    }
}
