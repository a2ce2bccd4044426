/*
 * Checks that the onboarding graph starts at WelcomeScreen, that its default start direction
 * carries the same route, and that no two of its destinations share a route.
 */
package com.ramcosta.composedestinations.generated.navgraphs

import android.app.Application
import app.navigation3.WelcomeScreen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // App comes in with the start part
class ObGraphTest {
    @Test
    fun theOnboardingStartsAtTheWelcomeScreenAndEachScreenHasItsOwnRoute() {
        assertEquals(WelcomeScreen, ObGraph.startRoute)
        assertEquals(WelcomeScreen.route, ObGraph.defaultStartDirection.route)

        val routes = ObGraph.destinations.map { it.route }
        // distinct keeps first occurrences in order, so the lists are equal only when no route
        // repeats.
        assertEquals(routes.distinct(), routes)
    }
}
