package tech.torravel.mia.onboarding

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.work.WorkInfo
import app.config.PrefsDataSource
import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import app.serialization2.DateConverters
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import tech.torravel.mia.BackendAppTest
import tech.torravel.mia.data.work.awaitUniqueWork
import tech.torravel.mia.presentation.MainActivity

/** A new user's onboarding from the launcher, over the flow that the backend stand-in serves, to the main screen. */
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: each step's continue button shows below its picker
abstract class OnboardingWalk : BackendAppTest() {
    private val goOn = listOf("Continue", "Next")

    private fun settle() {
        repeat(5) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); Thread.sleep(100) }
        // a step that moves on by itself (the plan being made) waits on the screen's clock
        compose.mainClock.advanceTimeBy(1_200)
        repeat(2) { ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS) }
        compose.waitForIdle()
    }

    private fun clickableTexts() = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .map { it.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() ?: "" }

    /**
     * From the welcome screen to the main screen (its tabs), in [steps] at most: each step's first answer (the birth
     * year: 1994; [picks] in their order where a step offers the next of them), then its continue button where it has
     * one; or to the step that shows [until]. Returns the goal step's answers.
     */
    protected fun walkToTheMainScreen(activity: MainActivity, steps: Int, vararg picks: String, until: Int = R.string.nav_profile): List<String> {
        val pending = picks.toMutableList()
        // The welcome screen: its loading scrim (a clickable without text) lifts once no deep link came.
        compose.waitUntil(60_000) { clickableTexts().let { it.isNotEmpty() && it.none(String::isEmpty) } }
        val haveAccount = activity.getString(R.string.ob_sign_in_have_account)
        var goals = emptyList<String>()
        repeat(steps) {
            settle()
            if (compose.onAllNodesWithText(activity.getString(until)).fetchSemanticsNodes().isNotEmpty()) return@repeat
            val texts = clickableTexts()
            if (compose.onAllNodesWithText(activity.getString(R.string.ob_user_goal_title)).fetchSemanticsNodes().isNotEmpty()) goals = texts.filter(String::isNotEmpty)
            if ("2026" in texts) {
                compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("1994"))
                compose.onNode(hasText("1994")).performClick()
            } else {
                val answer = texts.indexOf(pending.firstOrNull()).takeIf { it >= 0 }?.also { pending.removeAt(0) }
                    ?: texts.indexOfFirst { t -> t.isNotEmpty() && goOn.none { t.contains(it) } && !t.startsWith("Payment") && t != haveAccount }
                if (answer >= 0) compose.onAllNodes(hasClickAction())[answer].performClick()
            }
            settle()
            // a step that the answer moved to and that offers the next pick takes it first
            if (pending.firstOrNull() in clickableTexts()) return@repeat
            val go = clickableTexts().indexOfFirst { t -> goOn.any { t.contains(it) } }
            if (go >= 0) compose.onAllNodes(hasClickAction())[go].performClick()
            // the paywall, left without a purchase by its close control
            else compose.onAllNodesWithContentDescription("Cancel").fetchSemanticsNodes().firstOrNull()?.let { compose.onNodeWithContentDescription("Cancel").performClick() }
        }
        compose.onAllNodesWithText(activity.getString(until)).fetchSemanticsNodes().single()
        return goals
    }
}

@RunWith(RobolectricTestRunner::class)
class OnboardingWalkTest : OnboardingWalk() {
    @Test
    fun aNewUserAnswersEveryServedStepAndReachesTheMainScreenWithTheFirstPeriodStored() {
        val activity = startActivity()
        val goals = walkToTheMainScreen(activity, 18)
        // the main screen: today's card asks for the day's symptoms
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Cramps today?").fetchSemanticsNodes().isNotEmpty() }
        // The goal step offers tracking the cycle and getting pregnant (a pregnancy is started from the profile).
        assertEquals(listOf(R.string.user_goal_track_cycle, R.string.user_goal_get_pregnant).map(activity::getString), goals)
        // The first period logged is stored: from today, the first log step's first day, for the
        // period length answered before (2 days), as the period editor marks it.
        val database = (GlobalContext.get().get<DbDataSource>() as AppLocalDataSource).database
        val stored = database.query("SELECT date FROM menstruation", null)
            .use { generateSequence { if (it.moveToNext()) DateConverters.toLocalDate(it.getLong(0)) else null }.toList() }
        assertEquals(listOf(LocalDate.now(), LocalDate.now().plusDays(1)), stored)
        // and its health-log sync, run once the network is up, sends it to the backend
        assertEquals(WorkInfo.State.SUCCEEDED, awaitUniqueWork(activity, "sync_health_logs_worker"))
        val token = runBlocking { GlobalContext.get().get<PrefsDataSource>().getStringPair()!!.first }
        assertEquals(stored.map { JsonPrimitive(it.toString()) }, server.accounts.authenticate(token).healthLogs.getValue("flow").live())
    }
}

/** A pill user's onboarding: the first pack question's answer reaches the sign-up. */
@RunWith(RobolectricTestRunner::class)
class PillOnboardingWalkTest : OnboardingWalk() {
    @Test
    fun aPillUsersFirstPackAnswerReachesTheSignUp() {
        val activity = startActivity()
        // the pill at the birth control step, then yes at the first pack question of the steps that it brings
        walkToTheMainScreen(activity, 24, activity.getString(R.string.dradario_pill), activity.getString(R.string.common_yes))
        val token = runBlocking { GlobalContext.get().get<PrefsDataSource>().getStringPair()!!.first }
        assertEquals(true, server.accounts.authenticate(token).isFirstDradario)
    }
}
