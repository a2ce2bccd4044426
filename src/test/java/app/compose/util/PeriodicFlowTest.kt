/*
 * Checks createPeriodicFlow: values arriving within the period after an emitted one are dropped,
 * and a zero period is rejected.
 */
package app.compose.util

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class PeriodicFlowTest {
    @Test
    fun valuesInsideThePeriodAreDroppedAndNonPositivePeriodsRejected() {
        // A burst of taps reaches the view model as one event.
        assertEquals(listOf("tap"), runBlocking { flowOf("tap", "tap", "tap").createPeriodicFlow(1000L).toList() })
        // The exception comes from the call itself, before any collection, since toList is never
        // reached.
        assertThrows(IllegalArgumentException::class.java) { flowOf(1).createPeriodicFlow(0L) }
    }
}
