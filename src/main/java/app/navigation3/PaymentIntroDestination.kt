/*
 * Defines an onboarding destination whose route carries one userGoal path argument. invoke appends
 * the goal's userGoalNavType serialization to the base route, and argsFrom reads the same key back
 * with that nav type, so neither side can change alone. Content resolves an OnboardingViewModel
 * from the built dependencies and passes it with the goal to PaymentIntroRoute.
 */
package app.navigation3

import com.ramcosta.composedestinations.spec.Direction

import com.ramcosta.composedestinations.navigation.require
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.payment.PaymentIntroRoute
import app.provider.ScreenContext
import nav.args.userGoalNavType
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import onboarding2.OnboardingViewModel

internal object PaymentIntroDestination : TypedDestination<PaymentIntroArgs> {
    override val route: String = "ob_payment_intro_screen/{userGoal}"
    override val baseRoute: String = "ob_payment_intro_screen"
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("userGoal") { type = userGoalNavType })
    override val deepLinks: List<NavDeepLink> = emptyList()
    override val style: ScreenStyle = DefaultScreenStyle

    /**
     * serializeValue output is appended as is, so the {userGoal} segment gets exactly that string.
     */
    override fun invoke(navArgs: PaymentIntroArgs) = Direction("ob_payment_intro_screen/" + userGoalNavType.serializeValue(navArgs.userGoal))

    override fun argsFrom(arguments: Bundle?): PaymentIntroArgs {
        // A null from the nav type throws, so this screen never opens without a userGoal.
        val userGoal = arguments?.let { userGoalNavType[it, "userGoal"] }
            ?: throw RuntimeException("'userGoal' argument is mandatory, but was not present!")
        return PaymentIntroArgs(userGoal = userGoal)
    }

    @Composable
    override fun ScreenScope<PaymentIntroArgs>.Content() {
        val args = navArgs
        // require resolves the dependency by the declared OnboardingViewModel type.
        val viewModel: OnboardingViewModel = buildDependencies().require()
        PaymentIntroRoute(args.userGoal, viewModel)
    }
}
