/*
 * Supplies an onboarding flow for each pregnancy goal, trying a cached copy first, then a remote
 * flow, then a built-in default. fetchTestGroup checks each candidate against the available
 * screens and adjusts the notification permission screen by Android version. It then caches the
 * result and reports the flow name to analytics. getTestGroup only reads that cache, so it sees a
 * remote flow only after fetchTestGroup has stored one.
 */
package app.cycle4

import android.os.Build
import analytics.AnalyticsManager
import app.config.PrefsDataSource
import app.cycles.CycleFlags
import app.model2.PregnancyGoal
import app.network.FlowRemoteSource as TestaniaDataSource
import app.onboarding7.ObFlow
import app.onboarding7.OnboardingScreen
import app.onboarding7.ScreenData
import kotlinx.coroutines.flow.firstOrNull

class TestGroupRepository(
    private val testaniaDataSource: TestaniaDataSource,
    val prefsDataSource: PrefsDataSource,
    private val analyticsManager: AnalyticsManager
) {
    suspend fun fetchTestGroup(goal: PregnancyGoal): ObFlow {
        // load local copy if exists
        val localTestGroup = prefsDataSource.getTestGroup(goal.keyValue).firstOrNull()
        // A cached flow is used only if it is non-empty and every screen is in AVAILABLE_SCREENS.
        // Returning here skips the permission adjustment, the save and the analytics event below.
        if (localTestGroup?.hasAvailableScreens() == true) return localTestGroup

        // Any exception from the remote fetch, and any fetched flow that fails
        // hasAvailableScreens, falls back to the default for this goal.
        val testGroup = try {
            val flowVersion = if (goal == PregnancyGoal.GetPregnant) "1.26.00" else "1.26.0"
            testaniaDataSource.fetchFlow(flowVersion).takeIf { it.hasAvailableScreens() }
                ?: defaultTestGroup(goal)
        } catch (e: Exception) {
            defaultTestGroup(goal)
        }

        val permissionScreen = when (goal) {
            PregnancyGoal.TrackCycle -> OnboardingScreen.NotificationsPermissionTc
            PregnancyGoal.GetPregnant,
            PregnancyGoal.TrackPregnancy -> OnboardingScreen.NotificationsPermissionGp
        }

        // For example, on API 33 a TrackCycle flow [A, B] becomes [NotificationsPermissionTc, A,
        // B], and one that already has the screen is kept as is. On API 32,
        // [NotificationsPermissionTc, A] becomes [A].
        val testGroupWithPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            testGroup.takeIf { ob -> ob.data.any { it.screen == permissionScreen } }
                ?: testGroup.copy(
                    data = buildList {
                        add(ScreenData(screen = permissionScreen))
                        addAll(testGroup.data)
                    }
                )
        } else {
            testGroup.copy(
                data = testGroup.data.filter {
                    it.screen != permissionScreen
                }
            )
        }

        prefsDataSource.saveTestGroup(goal.keyValue, testGroupWithPermission)

        analyticsManager.trackEvent(
            "backend_start_response",
            mapOf(
                "ab_test_name" to testGroupWithPermission.flowName,
                "ab_test_goal" to goal.keyValue
            )
        )

        return testGroupWithPermission
    }

    suspend fun getTestGroup(goal: PregnancyGoal): ObFlow {
        // When this flag is set, the goal argument is ignored and prefs are not read. The
        // TrackCycle default is returned without its permission screen or any payment screens.
        if (CycleFlags.isLocalOnlyTcFlowEnabled) {
            return defaultTestGroup(PregnancyGoal.TrackCycle).let {
                it.copy(
                    data = it.data.filter { screenData ->
                        screenData.screen != OnboardingScreen.NotificationsPermissionTc && !screenData.isPayment
                    }
                )
            }
        }

        // The default used here does not get the permission adjustment that fetchTestGroup
        // applies.
        return prefsDataSource.getTestGroup(goal.keyValue).firstOrNull()
            ?: defaultTestGroup(goal)
    }

    suspend fun updateAllTestGroups() {
        PregnancyGoal.values().map { goal ->
            prefsDataSource.updateTestGroup(goal.keyValue)
        }
    }

    /**
     * Null flows in the map are passed to saveTestGroup unchanged.
     */
    suspend fun saveTestGroups(groups: Map<PregnancyGoal, ObFlow?>) {
        groups.forEach { (goal, config) ->
            prefsDataSource.saveTestGroup(goal.keyValue, config)
        }
    }

    /**
     * Only PaymentWithReviews is marked as a payment screen. Every goal other than TrackCycle uses
     * the DefaultGP screens.
     */
    private fun defaultTestGroup(goal: PregnancyGoal): ObFlow {
        return when (goal) {
            PregnancyGoal.TrackCycle -> OnboardingScreen.DefaultTC
            else -> OnboardingScreen.DefaultGP
        }.map {
            ScreenData(
                screen = it,
                isPayment = it == OnboardingScreen.PaymentWithReviews
            )
        }.let {
            ObFlow(it, "cyvinia__Default", null)
        }
    }

    /**
     * This is an extension on a nullable ObFlow, so the cached value can be checked directly. Both
     * null and empty flows return false.
     */
    private fun ObFlow?.hasAvailableScreens(): Boolean {
        return this != null &&
                data.isNotEmpty() &&
                data.map { it.screen }.all { it in OnboardingScreen.AVAILABLE_SCREENS }
    }
}
