/*
 * An onboarding event carrying one navigation direction. Two instances are equal, and hash the
 * same, exactly when their directions are equal, so events can be compared by content.
 */
package onboarding5

import navigation.NavigationDirection

public class NavigateTo(public val direction: NavigationDirection) : OnboardingEvent() {

    public override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is NavigateTo -> false
            direction != other.direction -> false
            else -> true
        }
    }

    public override fun hashCode(): Int {
        return direction.hashCode()
    }

    public override fun toString(): String = "$NAME(direction=$direction)"

    private companion object {
        private const val NAME = "NavigateTo"
    }
}
