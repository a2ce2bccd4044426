/*
 * Composer callback that re-enters an onboarding route for the view model, chosen by kind; the
 * changed argument passed to invoke is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding7

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Kind selects the composable rendered for vm; unknown kinds render PickerRoute.
 */
class ComposeNavigationLambda(val vm: OnboardingViewModel, val changedFlags: Int, val kind: Int) :
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, arg: Int) {
        when (kind) {
            // Each branch passes the stored flags with the lowest bit forced on through
            // updateChangedFlags, so 4 becomes 5.
            0 -> RootContent(vm, composer, updateChangedFlags(changedFlags or 1))
            1 -> DueDateCalculatedRoute(vm, composer, updateChangedFlags(changedFlags or 1))
            2 -> RootScreenEffects(vm, composer, updateChangedFlags(changedFlags or 1))
            3 -> StartProgramRoute(vm, composer, updateChangedFlags(changedFlags or 1))
            4 -> RootScreen(vm, composer, updateChangedFlags(changedFlags or 1))
            else -> PickerRoute(vm, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
