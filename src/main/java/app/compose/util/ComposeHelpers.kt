@file:JvmName("ComposeHelpersKt")
@file:JvmMultifileClass
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.util

import app.cycle.model.CycleDayType
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import androidx.activity.compose.ReportDrawnWhen
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.forms.TextDialogState
import cyvinia.menstruationtracker.fertilityapp.R
import signin.ComposableSwitchLambda
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import java.util.Locale
import kotlin.enums.EnumEntries
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import throttle.collectThrottled

@OptIn(InternalComposeApi::class)
fun currentLocale(composer: Composer): Locale {
    composer.startReplaceGroup(-1190822718)
    // Only the first locale of the configuration's list is used.
    val locale = (composer.consume(LocalConfiguration) as Configuration).locales.get(0)
    composer.endReplaceGroup()
    return locale
}

/**
 * Creates a [NamedNavArgument] with the specified [name] and configures it using the provided [builder].
 */
fun buildWithName(name: String, builder: NavArgumentBuilder.() -> Unit): NamedNavArgument = navArgument(name, builder)

@OptIn(InternalComposeApi::class)
fun resourcesFrom(composer: Composer): Resources {
    // The Configuration local is read and its value dropped. The read keeps this call tied to
    // configuration as well as to the Context.
    composer.consume(LocalConfiguration)
    return (composer.consume(LocalContext) as Context).resources
}

/**
 * Creates enumEntries from the given array.
 */
fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = kotlin.enums.enumEntries(entries)

/**
 * Forwards a value only when at least [period] milliseconds have passed since the last forwarded
 * one; values inside the window are dropped.
 */
fun <T> Flow<T>.createPeriodicFlow(period: Long): Flow<T> {
    // A zero or negative period fails require with IllegalArgumentException before any flow is
    // built.
    require(period > 0L) { "period should be positive" }
    return flow<Any?> { collectThrottled(this@createPeriodicFlow as Flow<Any?>, period) } as Flow<T>
}

fun ReportFullyDrawn(composer: Composer, changed: Int) {
    val composerImpl = composer.startRestartGroup(-1357012904)
    // With no parameters, only changed == 0 lets the body be skipped.
    if (changed == 0 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        ReportFullyDrawnWhen({ true }, composerImpl, 6)
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> ReportFullyDrawn(c, updateChangedFlags(changed or 1)) }
    }
}

fun ReportFullyDrawnWhen(predicate: Function0<*>, composer: Composer, changed: Int) {
    val composerImpl = composer.startRestartGroup(-2047119994)
    val dirty = if ((changed and 6) == 0) (if (composerImpl.changed(predicate)) 4 else 2) or changed else changed
    // The body is skipped only when the two low bits read 2 (bit 0 clear, predicate unchanged or
    // static) and skipping holds.
    if ((dirty and 3) != 2 || !composerImpl.skipping) {
        // The reporter owner comes from LocalFullyDrawnReporterOwner, the view tree or the Context
        // chain; without one nothing is reported.
        composerImpl.content { ReportDrawnWhen(predicate as () -> Boolean) }
    } else {
        composerImpl.skipToGroupEnd()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> ReportFullyDrawnWhen(predicate, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * A null other always conflicts. The two fertility phases do not conflict with ovulation or with
 * either fertility phase. Ovulation does not conflict with the fertility phases. Any other phase
 * conflicts with everything except itself.
 */
fun CycleDayType.isConflictingType(other: CycleDayType?): Boolean =
    other == null || when (this) {
        CycleDayType.FertilityBeforeOvu,
        CycleDayType.FertilityAfterOvu -> other !in arrayOf(
            CycleDayType.Ovulation,
            CycleDayType.FertilityBeforeOvu,
            CycleDayType.FertilityAfterOvu,
        )

        CycleDayType.Ovulation -> other !in arrayOf(
            CycleDayType.FertilityBeforeOvu,
            CycleDayType.FertilityAfterOvu,
        )

        else -> this != other
    }

/**
 * The e-mail field: [state]'s text, each edit handed to [onValueChange]; it restarts through
 * ComposableSwitchLambda.
 */
fun InputFieldScreen(state: TextDialogState, onValueChange: (String) -> Unit, composer: Composer, changed: Int) {
    val c = composer.startRestartGroup(1219408316)
    c.content {
        OutlinedTextField(state.value, onValueChange, Modifier.padding(top = 16.dp), label = { Text(stringResource(R.string.common_email)) })
    }
    c.endRestartGroup()?.updateScope(ComposableSwitchLambda(state, onValueChange, changed, 1))
}
