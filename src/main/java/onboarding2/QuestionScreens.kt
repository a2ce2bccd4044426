package onboarding2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.semantics.semantics
import app.birthyear.BirthNextSemantics
import app.birthyear.BirthYearLambda
import app.birthyear.BirthYearLoadTracker
import app.birthyear.ValueProviderLambda
import app.picker.NumberPickerViewState
import app.birthyear.BirthYearViewModel
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.cycle.model.ConceiveTime
import app.onboarding5.PeriodDurationLoadTracker
import kotlinx.coroutines.CoroutineScope
import app.cycle.model.Interest
import app.goal.GoalItemsProvider
import app.model2.PregnancyGoal
import app.onboarding7.AttributionOption
import app.onboarding7.OptionAnswer
import compose.ProblemOption
import app.ui.components.PrimaryTextButton
import cyvinia.menstruationtracker.fertilityapp.R
import ui.OnboardingHeader

/*
 * Onboarding questions whose screens no source holds: the plainest form, the question and its
 * answers as buttons, each answer handed to the flow's click handler (its step stores the answer,
 * tracks it and continues).
 */

/** Step 15: whether the user has ever been pregnant. */
@Composable
fun BeenPregnantScreen(onboardingViewModel: OnboardingViewModel) {
    val onAnswer = OnboardingClickHandler(onboardingViewModel, 15)
    Question(
        stringResource(R.string.ob_been_pregnant_title),
        listOf(stringResource(R.string.common_yes) to true, stringResource(R.string.common_no) to false),
        onAnswer,
    )
}

/** Step 2: where the user heard of the app. */
@Composable
fun AttributionScreen(vm: OnboardingViewModel) {
    val labels = listOf(R.string.ob_attribution_social_media, R.string.ob_attribution_friend, R.string.ob_attribution_search, R.string.ob_option_other)
    Question(
        stringResource(R.string.ob_attribution_title),
        AttributionOption.entries.zip(labels) { option, label -> stringResource(label) to option },
        OnboardingClickHandler(vm, 2),
    )
}

/**
 * Step 3: the year of birth, picked among the last 90 (newest first; before a tap the view state's
 * initial year stands picked); next hands the picked year to the click handler, which applies the age limit.
 */
@Composable
fun BirthYearScreen(viewModel: OnboardingViewModel) {
    LoadEffect(viewModel) { BirthYearLoadTracker(it, null) }
    val birthYears: BirthYearViewModel = koinViewModel { parametersOf(viewModel.userData.yearOfBirth) }
    val state = birthYears.viewState.collectAsState()
    @Suppress("UNCHECKED_CAST")
    val tapped = remember { ValueProviderLambda(0, null)() as MutableState<Int?> }
    @Suppress("UNCHECKED_CAST")
    val picker by remember { derivedStateOf(BirthYearLambda(tapped, state, 0) as () -> NumberPickerViewState) }
    Column(Modifier.fillMaxSize().statusBarsPadding().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        OnboardingHeader(stringResource(R.string.ob_birth_year_title), null)
        LazyColumn(Modifier.weight(1f)) {
            items(picker.values.reversed()) { year ->
                Row(Modifier.fillMaxWidth().selectable(year == picker.selectedValue) { tapped.value = year }, verticalAlignment = Alignment.CenterVertically) {
                    RadioButton(year == picker.selectedValue, null)
                    Text(year.toString())
                }
            }
        }
        PrimaryTextButton(
            { OnboardingClickHandler(viewModel, 3)(picker.selectedValue) },
            stringResource(R.string.common_next),
            Modifier.fillMaxWidth().semantics(properties = BirthNextSemantics.instance),
        )
    }
}

@Composable
internal fun <T> Question(title: String, answers: List<Pair<String, T>>, onAnswer: (T) -> Any?) {
    LazyColumn(
        Modifier.fillMaxSize().statusBarsPadding(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item { OnboardingHeader(title, null) }
        items(answers) { (label, answer) ->
            PrimaryTextButton({ onAnswer(answer) }, label, Modifier.fillMaxWidth())
        }
    }
}

/** Step 5: how long the user has been trying to conceive. */
@Composable
fun TryingToConceiveScreen(vm: OnboardingViewModel) = Question(
    stringResource(R.string.ob_conceive_time_title),
    ConceiveTime.entries.map { stringResource(it.resId) to it },
    OnboardingClickHandler(vm, 5),
)

/** Step 6: whether the user calculates ovulation to conceive. */
@Composable
fun OvulationConceptionScreen(viewModel: OnboardingViewModel) = Question(
    stringResource(R.string.ob_ovulation_conception_title),
    OptionAnswer.entries.map { stringResource(it.titleRes) to it },
    OnboardingClickHandler(viewModel, 6),
)

/** Step 17: how regular the user's cycle is. */
@Composable
fun CycleRegularityScreen(viewModel: OnboardingViewModel) {
    val labels = listOf(R.string.cycle_regularity_regular, R.string.cycle_regularity_irregular, R.string.ob_cycle_regularity_idk)
    Question(
        stringResource(R.string.ob_cycle_regularity_title),
        ProblemOption.BaseItems.zip(labels) { option, label -> stringResource(label) to option },
        OnboardingClickHandler(viewModel, 17),
    )
}

/** Step 14: how many days the period lasts (no answer keeps the default of 5). */
@Composable
fun PeriodDurationScreen(viewModel: OnboardingViewModel) {
    LoadEffect(viewModel) { PeriodDurationLoadTracker(it, null) }
    Question(
        stringResource(R.string.ob_period_duration_title),
        (2..10).map { it.toString() to it } + (stringResource(R.string.ob_cycle_regularity_idk) to null),
        OnboardingClickHandler(viewModel, 14),
    )
}

/** Runs a screen's compiled load effect (a suspend lambda over the screen's event callback) once. */
@Composable
internal fun LoadEffect(viewModel: OnboardingViewModel, effect: (State<(String) -> Unit>) -> Any) {
    val onEvent = rememberUpdatedState<(String) -> Unit> { viewModel.trackEvent(it) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, block = effect(onEvent) as suspend CoroutineScope.() -> Unit)
}

/**
 * Any step the click handler does not list (here 21): the content topics the user is interested in, the
 * goal's own (shuffled once, "none" last).
 */
@Composable
fun ContentTopicsScreen(vm: OnboardingViewModel, goal: PregnancyGoal) = MultiQuestion(
    stringResource(R.string.ob_content_topics_title),
    @Suppress("UNCHECKED_CAST")
    remember(goal) { GoalItemsProvider(goal, 1)() as List<Interest> }.map { stringResource(it.resId) to it },
    OnboardingClickHandler(vm, 21),
)

/** The question with its answers to tick, handed on together by the continue button. */
@Composable
internal fun <T> MultiQuestion(title: String, answers: List<Pair<String, T>>, onDone: (List<T>) -> Any?) {
    val chosen = remember { mutableStateListOf<T>() }
    LazyColumn(
        Modifier.fillMaxSize().statusBarsPadding(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item { OnboardingHeader(title, null) }
        items(answers) { (label, answer) ->
            Row(Modifier.fillMaxWidth().clickable { if (!chosen.remove(answer)) chosen += answer }) {
                Checkbox(answer in chosen, onCheckedChange = null)
                Text(label)
            }
        }
        item { PrimaryTextButton({ onDone(chosen.toList()) }, stringResource(R.string.common_continue), Modifier.fillMaxWidth()) }
    }
}
