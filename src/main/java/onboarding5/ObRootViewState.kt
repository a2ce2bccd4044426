/*
 * Holds the onboarding root screen's display state as six immutable values: a nullable start route
 * and progress, loading and error flags, and skip and up-navigation permissions. Equality compares
 * every field, and hashCode folds the same fields with the 31 multiplier. EMPTY supplies an
 * all-null, all-false starting value.
 */
package onboarding5

import navigation.Route

public class ObRootViewState(
    public val startRoute: Route?,
    public val isLoading: Boolean,
    public val errorOccurred: Boolean,
    public val progressState: ProgressState?,
    public val canSkipScreen: Boolean,
    public val canNavigateUp: Boolean,
) {

    public override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is ObRootViewState -> false
            startRoute != other.startRoute -> false
            isLoading != other.isLoading -> false
            errorOccurred != other.errorOccurred -> false
            progressState != other.progressState -> false
            canSkipScreen != other.canSkipScreen -> false
            canNavigateUp != other.canNavigateUp -> false
            else -> true
        }
    }

    public override fun hashCode(): Int {
        // startRoute and progressState are nullable. Kotlin's Any?.hashCode() gives 0 for null, so
        // EMPTY hashes without an explicit null check.
        var result = startRoute.hashCode()
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + errorOccurred.hashCode()
        result = 31 * result + progressState.hashCode()
        result = 31 * result + canSkipScreen.hashCode()
        result = 31 * result + canNavigateUp.hashCode()
        return result
    }

    public override fun toString(): String =
        "$NAME(startRoute=$startRoute, isLoading=$isLoading, errorOccurred=$errorOccurred, progressState=$progressState, " +
            "canSkipScreen=$canSkipScreen, canNavigateUp=$canNavigateUp)"

    public companion object {
        private const val NAME = "ObRootViewState"

        /**
         * Shared default with no route or progress and every flag off. A freshly built all-default
         * state still equals it, because equality goes field by field.
         */
        public val EMPTY: ObRootViewState = ObRootViewState(
            startRoute = null,
            isLoading = false,
            errorOccurred = false,
            progressState = null,
            canSkipScreen = false,
            canNavigateUp = false,
        )
    }
}
