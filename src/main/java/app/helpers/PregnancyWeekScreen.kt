@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.helpers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.compose.util.content
import app.compose.util.resourcesFrom
import app.picker.rememberLocale
import app.pregnancy3.PregnancyCard
import app.pregnancy3.PregnancyViewModel
import app.pregnancy3.ViewState
import app.ui.components.PrimaryTextButton
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import onboarding7.OnboardingViewModel
import onboarding7.ScreenKinds
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/*
 * The start-pregnancy flow's due-date step (the pregnancy week screen), moved from the AppHelpers
 * grab-bag, where its compiled form stood under minified names: the due date, the week and day
 * reached, the week's fruit and continue, over the week's state that PregnancyViewModel derives from
 * the pregnancy's start. Its screen-load effect, whose body no file holds, is left out.
 */

fun PregnancyWeekContent(state: ViewState, onContinue: Function0<Unit>, composer: Composer, changed: Int) {
    val composerImpl = composer
    composerImpl.startRestartGroup(1183231477)
    // The week is capped at 40 to index the fruit arrays. `fruitIndex` is week - 1, so `state.currentWeek`
    // must be at least 1.
    val week = Math.min(state.currentWeek, 40)
    val fruitTitles = resourcesFrom(composerImpl).getStringArray(R.array.pregnancy_fruit_titles)
    val fruitIndex = week - 1
    val fruitTitle = fruitTitles[fruitIndex]
    val fruitSubtitle = resourcesFrom(composerImpl).getStringArray(R.array.pregnancy_fruit_subtitles)[fruitIndex]
    val locale = rememberLocale(composerImpl)
    composerImpl.startReplaceGroup(-1435943635)
    val date = state.dueDate
    val dateChanged = composerImpl.changed(date)
    var formattedDate = composerImpl.rememberedValue()
    if (dateChanged || formattedDate === Composer.Empty) {
        val style = FormatStyle.MEDIUM
        val localizedPattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(style, null,
            IsoChronology.INSTANCE, locale)
        // Drop the year from the localized pattern; it is appended after the formatted day and month.
        val formatter = DateTimeFormatter.ofPattern(Regex("((\\s?'\\s?de\\s?'\\s?)|[^dM]*)y[^dM]*")
            .replace(localizedPattern, ""), locale)
        // Example: the pattern "d 'de' MMM 'de' y" becomes "d 'de' MMM", and "MMM d, y" becomes
        // "MMM d"; the year then follows after ", ".
        formattedDate = formatter.format(date) + ", " + date.year
        composerImpl.updateRememberedValue(formattedDate)
    }
    val dateText = formattedDate as String
    composerImpl.endReplaceGroup()
    val stateText = composerImpl.content { stringResource(R.string.pm_ob_current_user_state,
        stringResource(R.string.week_number, state.currentWeek) + ", "
            + stringResource(R.string.day_number, state.currentDay)) }
    composerImpl.content { Box(Modifier.fillMaxSize().statusBarsPadding()
        .padding(top = 24f.dp)) {
        PregnancyWeekColumn(dateText, stateText, state, fruitTitle, fruitSubtitle, onContinue) } }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> PregnancyWeekContent(state, onContinue, c, updateChangedFlags(changed or 1)) }
    }
}

fun PregnancyWeekScreen(rootViewModel: OnboardingViewModel, composer: Composer, changed: Int) {
    val composerImpl = composer
    composerImpl.startRestartGroup(1769828971)
    val parameters = { parametersOf(rootViewModel.pregnancyStartDate) }
    composerImpl.startReplaceGroup(-1614864554)
    val storeOwner: ViewModelStoreOwner = composerImpl.content { LocalViewModelStoreOwner.current }
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val viewModel = composerImpl.content { koinViewModel<PregnancyViewModel>(viewModelStoreOwner = storeOwner, parameters = parameters) }
    composerImpl.endReplaceGroup()
    val weekState = composerImpl.content { viewModel.pregnancyState.collectAsState() }
    // While the value is null, only an empty box is shown; the `!!` below relies on this check.
    if (weekState.value == null) {
        composerImpl.startReplaceGroup(235799706)
        composerImpl.content { Box(Modifier.fillMaxSize()) }
        composerImpl.endReplaceGroup()
    } else {
        composerImpl.startReplaceGroup(235799766)
        val value = weekState.value!!
        PregnancyWeekContent(value, { rootViewModel.handleAction(ScreenKinds.third) }, composerImpl, 8)
        composerImpl.endReplaceGroup()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> PregnancyWeekScreen(rootViewModel, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * The week screen's column, written plainly from what [PregnancyWeekContent] hands it (no file holds
 * its body): the due date, the week and day reached, the week's fruit card and continue.
 */
@Composable
private fun PregnancyWeekColumn(dateText: String, stateText: String, state: ViewState, fruitTitle: String, fruitSubtitle: String, onContinue: () -> Unit) {
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Continue stays in view below the rest, which scrolls on a short screen.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.until_due_date), style = MaterialTheme.typography.titleMedium)
            Text(dateText, style = MaterialTheme.typography.headlineMedium, textAlign = TextAlign.Center)
            Text(stateText, textAlign = TextAlign.Center)
            PregnancyCard(state, 160f, MaterialTheme.colorScheme.onSurface, fruitTitle, MaterialTheme.colorScheme.onSurfaceVariant, fruitSubtitle)
        }
        PrimaryTextButton(onContinue, stringResource(R.string.common_continue), Modifier.fillMaxWidth().padding(bottom = 16.dp))
    }
}
