package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.pregnancy.ui.ScreenUtils
import java.time.LocalDate
import nav.args.DateNavType

object PregnancyTestDestination: TypedDestination<DateClearArgs> {

    /**
     * The two path placeholders must match the names declared in arguments and the keys read in
     * parseArgs.
     */
    override val route = "pregnancy_test_screen/{date}/{isTestClear}"

    override val baseRoute = "pregnancy_test_screen"

    override val style = ia.d_2.a

    override val arguments = listOf(
        navArgument("date") { type = DateNavType },
        navArgument("isTestClear") { type = ca.a_2.r },
    )

    override val deepLinks: List<NavDeepLink> = emptyList()

    override fun argsFrom(args: Bundle?): DateClearArgs {
        // Both arguments are mandatory. A null bundle or a missing key throws rather than falling
        // back to a default.
        val date: LocalDate = DateNavType.parseValue("date", args)
            ?: throw RuntimeException("'date' argument is mandatory, but was not present!")

        // The as? cast makes any non-Boolean value count as missing, so it throws the same
        // exception.
        val isTestClear: Boolean = (args?.get("isTestClear") as? Boolean) ?: throw RuntimeException("'isTestClear' argument is mandatory, but was not present!")

        return DateClearArgs(
            date = date,
            isTestClear = isTestClear
        )
    }

    override fun Content(scope: ha.c_2, composer: Composer, changed: Int) {
        composer.startRestartGroup(-1432910964)
        // If the caller left the scope bits (0xe) unset, the scope is compared here: 4 means
        // changed and 2 means same.
        val dirty = if ((changed and 0xe) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        // Skips only when the scope is unchanged, the force bit is clear, and the composer allows
        // skipping.
        if ((dirty and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val context = scope as ha.e_2
            val value = context.a.value as DateClearArgs
            ScreenUtils.PregnancySymptomsScreen(
                value.date,
                value.isTestClear,
                context.j(),
                composer,
                8
            )
        }
        // The restart receives the original changed value, not dirty.
        composer.endRestartGroup()?.updateScope(ScreenRestartLambda(this, scope, changed, 6))
    }
}
