@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding7

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.util2.AppUtils
import app.chat3.CommonUtils

/**
 * Kind selects the composable rendered for vm; unknown kinds render CommonUtils.PickerRoute.
 */
class ComposeNavigationLambda(val vm: OnboardingViewModel, val changedFlags: Int, val kind: Int) :
    (Composer, Int) -> Unit {
    /**
     * Arg is ignored. The changedFlags captured at construction are forwarded with bit 1 set.
     */
    override fun invoke(composer: Composer, arg: Int) {
        when (kind) {
            0 -> RootContent(vm, composer, updateChangedFlags(changedFlags or 1))
            1 -> AppUtils.RootContent(vm, composer, updateChangedFlags(changedFlags or 1))
            2 -> RootScreenEffects(vm, composer, updateChangedFlags(changedFlags or 1))
            3 -> com.google.android.gms.internal.play_billing.K_2.n(vm, composer, updateChangedFlags(changedFlags or 1))
            4 -> RootScreen(vm, composer, updateChangedFlags(changedFlags or 1))
            else -> CommonUtils.PickerRoute(vm, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
