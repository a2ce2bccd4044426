package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.profile.ui.AnalyticsTracker

object ProfileDestination: NavArgsProvider {
    /**
     * The route has no placeholders, which matches the empty arguments list.
     */
    override val route: String = "profile_screen"

    override val baseRoute: String = "profile_screen"

    override val style: ia.e_2 = ia.d_2.a

    override val arguments: List<NamedNavArgument> = listOf()

    override val deepLinks: List<NavDeepLink> = emptyList()

    /**
     * Accepts any bundle, including null, and always yields Unit.
     */
    override fun argsFrom(args: Bundle?) {
        // This screen takes no arguments.
    }

    override fun Content(scope: ha.c_2, composer: Composer, changed: Int) {
        composer.startRestartGroup(-451706164)
        // An unset scope bit triggers a comparison of scope: 4 if it changed, 2 if it is the same.
        val dirty = if ((changed and 0xe) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        if ((dirty and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            AnalyticsTracker.ProfileScreen((scope as ha.e_2).j(), composer, 0)
        }
        // Restart uses index 7 and passes on the original changed value rather than dirty.
        composer.endRestartGroup()?.updateScope(ScreenRestartLambda(this, scope, changed, 7))
    }
}
