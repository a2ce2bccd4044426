package onboarding

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.config.PrefsDataSource
import app.cycle4.SessionSyncManager
import app.model2.PregnancyGoal
import app.onboarding7.ObFlow
import app.onboarding7.OnboardingScreen
import app.onboarding7.ScreenData
import app.onboarding6.PlanStep
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import tech.torravel.mia.BackendAppTest

/** A new user signs up with e-mail from the onboarding's sign-up step of a stored flow, the flow moves on to its next step on that account, and the answers reach it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EmailSignUpStepTest : BackendAppTest() {
    private fun clickableTexts() = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .map { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() ?: "" }

    // Steps move on after the continue taps' debounce, on the main looper.
    private fun settle() {
        repeat(5) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); Thread.sleep(100) }
        compose.waitForIdle()
    }

    @Test
    fun anEmailSignUpFromTheSignUpStepMovesTheFlowOnWithThatAccount() {
        val koin = GlobalContext.get()
        val flow = ObFlow(listOf(OnboardingScreen.BirthYear, OnboardingScreen.SignUp, OnboardingScreen.PlanCreation).map { ScreenData(it) }, "stored", null)
        val activity = startActivity()
        val goalTitle = activity.getString(R.string.ob_user_goal_title)
        val email = activity.getString(R.string.ob_sign_up_email)
        val haveAccount = activity.getString(R.string.ob_sign_in_have_account)
        compose.waitUntil(60_000) { clickableTexts().let { it.isNotEmpty() && it.none(String::isEmpty) } }
        // Each step before the sign-up step: its first answer (a birth year: 1994), then its continue button.
        repeat(12) {
            if (compose.onAllNodesWithText(email).fetchSemanticsNodes().isNotEmpty()) return@repeat
            settle()
            // stored once the consent has fetched the served flows, which the goal's answer then reads
            if (compose.onAllNodesWithText(goalTitle).fetchSemanticsNodes().isNotEmpty()) {
                runBlocking { PregnancyGoal.values().forEach { koin.get<PrefsDataSource>().saveTestGroup(it.keyValue, flow) } }
            }
            val texts = clickableTexts()
            if (texts.any { it.matches(Regex("\\d{4}")) }) {
                compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("1994"))
                compose.onNode(hasText("1994")).performClick()
            } else {
                val answer = texts.indexOfFirst { it.isNotEmpty() && !it.contains("Continue") && it != "Next" && it != haveAccount }
                if (answer >= 0) compose.onAllNodes(hasClickAction())[answer].performClick()
            }
            settle()
            val go = clickableTexts().indexOfFirst { it.contains("Continue") || it == "Next" }
            if (go >= 0) compose.onAllNodes(hasClickAction())[go].performClick()
            settle()
        }
        compose.onNodeWithText(email).performClick()
        compose.waitUntil(60_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("eve@example.org")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Secret12345")
        val signUp = hasClickAction() and hasText(activity.getString(R.string.common_continue)) and isEnabled()
        compose.waitUntil(60_000) { compose.onAllNodes(signUp).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(signUp).performClick()

        // The account is made on the backend and the app's session is that account; the flow moves on to the stored
        // flow's step after the sign-up step, the plan creation, whose rows name what the plan sets up.
        compose.waitUntil(60_000) { server.accounts.byEmail("eve@example.org") != null }
        val account = server.accounts.byEmail("eve@example.org")!!
        val sessions = koin.get<SessionSyncManager>()
        compose.waitUntil(60_000) { runBlocking { sessions.getCurrentUser()?.userId?.toString() } == account.id.toString() }
        val planRows = PlanStep.values().map { activity.getString(it.textRes) }
        compose.waitUntil(60_000) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            planRows.any { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }
        }
        // The flow's end sends the answers to that account (its birth year leaves the stand-in's 1990 for the one
        // picked), and the session stays on it.
        compose.waitUntil(60_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); account.user.yearOfBirth != 1990 }
        assertEquals(account.id.toString(), runBlocking { sessions.getCurrentUser()?.userId?.toString() })
    }
}
