/*
 * Drives the main screen's insights tab in a bare Robolectric activity, with the app's modules
 * taken from BackendModulesTest's koin, and checks both the loaded library and the error screen's
 * retry. The test signs up, marks the app as in the foreground, composes MainScreen inside
 * KoinContext and waits for section titles fed by the backend. It then writes LoadingState.loading
 * into the tab's view model and expects a Retry button whose click brings the sections back.
 */
package app.insights

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import app.cycles.AppForegroundStatusObserver
import app.mainscreen.MainScreen
import appmodules.BackendModulesTest
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class InsightsScreenTest : BackendModulesTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theInsightsTabShowsTheLibrarysSections() {
        signUpAnonymously()
        // Set before the content is composed, so the screen starts with the app already counted as
        // in the foreground.
        koin.get<AppForegroundStatusObserver>().isForeground.value = true
        // setup() drives the activity to resumed, so the composition set below is attached and
        // found by the empty compose rule.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // KoinContext hands this test's koin to the composition; every callback is a no-op, so
        // anything that would leave the tab does nothing here.
        activity.setContent { KoinContext(koin) { MainScreen(null, false, null, {}, {}, {}, {}, {}, {}) } }

        compose.onNodeWithText("Insights").performClick()

        // the library's sections come from the backend (HomeFlowUseCase) once the user has settled
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Start here")).fetchSemanticsNodes().isNotEmpty() }
        // Each scroll fails if its text is never reached, so each one also asserts that the
        // section is present; substring = true matches a title that only contains the phrase.
        val list = compose.onNode(hasScrollAction())
        list.performScrollToNode(hasText("Easing period cramps"))
        list.performScrollToNode(hasText("Courses"))
        list.performScrollToNode(hasText("Know your period", substring = true))

        // the error state shows the error screen, whose retry loads the library again
        val viewModel = ViewModelProvider(activity.viewModelStore, ViewModelProvider.NewInstanceFactory())[InsightsViewModel::class.java]
        // The view model is taken from the activity's store, and NewInstanceFactory is used only
        // if that store holds none yet; the state is written from the test thread.
        viewModel.stateFlow.value = LoadingState.loading
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Retry")).fetchSemanticsNodes().isNotEmpty() }
        // The second wait for "Start here" passes only once the retry has shown the sections
        // again.
        compose.onNodeWithText("Retry").performClick()
        compose.waitUntil(60_000) { compose.onAllNodes(hasText("Start here")).fetchSemanticsNodes().isNotEmpty() }
    }
}
