package app.payment

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.model2.PregnancyGoal as UserGoal
import app.paywall.AdaptiveContainer
import app.paywall.ArticleViewModel as PaymentIntroViewModel
import app.paywall.ExpertsSectionContent
import app.paywall.FertilityChartLegend
import app.paywall.GoalQuestionHeader
import app.paywall.RetryFunction
import pages.ArticleSection
import app.ui.components.ActionButton
import cyvinia.menstruationtracker.fertilityapp.R
import onboarding2.OnboardingViewModel as ObRootViewModel
import org.koin.androidx.compose.koinViewModel
import ui.CollectFlowEffect as CollectEvents

// Moved here from the app.ui.components.UiComponents grab-bag: PaymentIntroDestination calls it.
@Composable
fun PaymentIntroRoute(userGoal: UserGoal, obRootViewModel: ObRootViewModel) {
    PaymentIntroScreen(userGoal = userGoal, onFinish = { obRootViewModel.retry() })
}

@Composable
fun PaymentIntroScreen(userGoal: UserGoal, onFinish: () -> Unit) {
    val viewModel: PaymentIntroViewModel = koinViewModel()
    val state by viewModel.pageState.collectAsStateWithLifecycle()
    // This is saved across configuration changes and handed to every page, so all pages share one
    // value.
    val pageState = rememberSaveable { mutableStateOf(false) }
    // Any event from the view model ends the intro, whatever its content.
    CollectEvents(viewModel.pageFlow) { onFinish() }
    Column(modifier = Modifier.fillMaxSize()) {
        // Pages cross-fade: the new page fades in while the old one fades out.
        AnimatedContent(
            targetState = state.page,
            modifier = Modifier.fillMaxWidth().weight(1f),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = ""
        ) { page ->
            PaymentIntroPage(page = page, userGoal = userGoal, pageState = pageState)
        }
        Spacer(modifier = Modifier.height(16.dp))
        Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            val text = if (!state.isLastPage) {
                stringResource(R.string.common_continue)
            } else {
                stringResource(R.string.payment_intro_btn_finish)
            }
            ActionButton(
                onClick = RetryFunction(viewModel),
                modifier = Modifier.fillMaxWidth(),
                content = { Text(text = text) }
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Keeps the button above the navigation bar inset.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}


/**
 * One page of the intro: its content ([AdaptiveContainer]: the goal's title, daily advices and
 * articles), its cycle graphic's legend ([FertilityChartLegend]) or its experts
 * ([GoalQuestionHeader] over [ExpertsSectionContent]); [pageState] is the pages' shared compact flag.
 */
@Composable
fun PaymentIntroPage(page: ArticleSection, userGoal: UserGoal, pageState: MutableState<Boolean>) {
    when (page) {
        ArticleSection.Content -> AdaptiveContainer(userGoal, pageState.value) { pageState.value }
        ArticleSection.Graphic -> AnimatedVisibility(true, Modifier.padding(24.dp)) { with(FertilityChartLegend.legend) { Content() } }
        ArticleSection.Experts -> Column {
            GoalQuestionHeader(userGoal, pageState.value, currentComposer, 0)
            Box(Modifier.weight(1f)) { ExpertsSectionContent(true)(this, rememberScrollState()) }
        }
    }
}
