/*
 * Checks that the root graph starts at MainDestination, holds 38 destinations and gives each of
 * them a route of its own.
 */
package com.ramcosta.composedestinations.generated.navgraphs

import android.app.Application
import app.navigation3.MainDestination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RootGraphTest {
    @Test
    fun theRootStartsAtTheMainScreenAndEachScreenHasItsOwnRoute() {
        assertEquals(MainDestination, RootGraph.startRoute)

        val routes = RootGraph.destinations.map { it.route }
        // The count is the number of destinations, so adding or removing one in the root graph
        // changes it.
        assertEquals(38, routes.size)
        assertEquals(routes.distinct(), routes)
    }
}
