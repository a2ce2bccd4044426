/*
 * Reusable popUpTo block that makes the pop also remove the target destination.
 */
package app.onboarding.navigation

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
