/*
 * Builds the Amazon cancellation screen and connects it to CancellationViewModel.
 * CancellationScreen gets the view model from Koin, reports the screen as shown once, and turns
 * both the system back press and the schedule button into actions through sendAction. It then
 * collects the view model's eventFlow to navigate: a Close event pops the back stack, and every
 * other event goes to NavigationEventCollector. The visible content is a title, an illustration, a
 * three-step body and a button, handed as four children to FourItemMeasurePolicy. Shared spacing
 * values keep these pieces aligned.
 */
package app.onboarding.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.navigation3.MainDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.components.SecondaryTextButton
import app.theme.ScreenBackground
import androidx.compose.ui.res.stringResource as getStringResource
import app.util3.AppHelpers.IconWithLabel
import cyvinia.menstruationtracker.fertilityapp.R
import org.koin.androidx.compose.koinViewModel

/**
 * spacingSmall sets the side padding of the subtitle, body and button, the gap between body rows,
 * the step inset and the button's bottom padding, so changing it moves all of these together.
 */
val spacingSmall = 16.dp
val spacingLarge = 32.dp
val illustrationSize = 182.dp

@Composable
fun AmazonTitle() {
    // statusBarsPadding comes first, so the 40dp top gap is measured from below the status bar
    // rather than from the screen edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(top = 40.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {

        Text(
            text = getStringResource(R.string.cancellation_scr_amazon_title),
            style = MaterialTheme.typography.h6,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Text(
            text = getStringResource(R.string.cancellation_scr_amazon_subtitle),
            style = MaterialTheme.typography.body2,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacingSmall),
            textAlign = TextAlign.Center
        )
    }
}
/**
 * Layout hands the children to FourItemMeasurePolicy in the order they are emitted here (title,
 * image, body, button), so adding, removing or reordering one changes what the policy gets at each
 * index. The image's width follows from its height at 1.8 times, so a 100dp-tall image is 180dp
 * wide. On the button, the 24dp top and 16dp bottom padding come after navigationBarsPadding, so
 * they are added above the navigation-bar inset.
 */
@Composable
fun AmazonCancellationContent(onAction: (StateEvent) -> Unit) {
    // Children are placed by the screen's own measure policy
    Layout(
        content = {
            AmazonTitle()

            Image(
                painter = painterResource(id = R.drawable.image_cancellation_amazon),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(1.8f)
            )
            AmazonCancellationBody()
            SecondaryTextButton(
                text = getStringResource(R.string.cancellation_scr_amazon_btn_schedule),
                onClick = { onAction(CancellationViewModel.CancellationTap.Schedule) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacingSmall)
                    .navigationBarsPadding()
                    .padding(top = 24.dp, bottom = spacingSmall)
            )
        },
        modifier = Modifier.fillMaxSize(),
        measurePolicy = FourItemMeasurePolicy
    )
}

@Composable
fun AmazonCancellationBody() {
    // The body's 16dp side padding adds to each step's 16dp start padding, so step icons sit 32dp
    // from the left edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacingSmall),
        verticalArrangement = Arrangement.spacedBy(spacingSmall)
    ) {
        Text(
            text = getStringResource(R.string.cancellation_scr_amazon_body_title),
            style = MaterialTheme.typography.h6,
            modifier = Modifier
                .fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The three steps are fixed string resources, each drawn as its own check-mark row.
        CancellationStep(R.string.cancellation_scr_amazon_body_step1)
        CancellationStep(R.string.cancellation_scr_amazon_body_step2)
        CancellationStep(R.string.cancellation_scr_amazon_body_step3)
    }
}

@Composable
fun CancellationStep(text: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = spacingSmall),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconWithLabel(
            icon = R.drawable.ic_checked_indicator_bg_green,
            modifier = Modifier.size(24.dp)
        )

        Text(
            text = getStringResource(text),
            style = MaterialTheme.typography.body2
        )

    }
}

@Composable
fun CancellationScreen(
    navController: NavController
) {
    // koinViewModel returns the instance held by the current ViewModelStoreOwner, so recomposition
    // reuses the same view model and its running flows.
    val viewModel = koinViewModel<CancellationViewModel>()

    // getBackStackEntry throws when the route is not on the back stack, so runCatching turns that
    // into false. remember fixes the result for as long as this screen stays in composition.
    val context = LocalContext.current
    // Opened from the app, the main screen stands below this one; the handler then goes back to it.
    val isHealthTracker = remember { runCatching { navController.getBackStackEntry(MainDestination.route) }.isSuccess }

    // Keyed on Unit, this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.sendAction(CancellationViewModel.CancellationTap.ScreenShown)
    }
    // The system back press does not pop directly. It is sent as Close so the view model can track
    // it, and the pop happens when the Close event comes back through eventFlow.
    BackHandler {
        viewModel.sendAction(CancellationViewModel.CancellationTap.Close)
    }
    // Close leaves the screen; cancelling the subscription, or scheduling a call (which first opens the
    // scheduling page), goes on to the main screen through NavigationEventCollector.
    LaunchedEffect(viewModel) {
        val handler = NavigationEventCollector(context, isHealthTracker, navController)
        // eventFlow has no replay, so only events emitted while this collector is running reach
        // the screen.
        viewModel.eventFlow.collect { event ->
            withContext(Dispatchers.Main.immediate) {
                // NavController must be called on the main thread. Main.immediate runs the call at
                // once when the collector is already there.
                if (event == CancellationEvent.Close) navController.popBackStack() else handler.emit(event)
            }
        }
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = ScreenBackground
    ) {
        // Passing the method reference sends every tap from the content straight into the view
        // model's actionChannel.
        AmazonCancellationContent(onAction = viewModel::sendAction)
    }
}
