/*
 * Checks the calendar's symptom filters. AnySymptomMatcher accepts any symptom. BySymptomMatcher
 * accepts a symptom with the same id whatever its logged flag is. Two BySymptomMatchers for the
 * same symptom are equal even when their amounts differ.
 */
package app.calendar3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import quiz.Symptom

class SymptomMatcherTest {
    /**
     * Test symptoms differ only in id and title; the other constructor arguments are fixed.
     */
    private fun symptom(id: Int, title: String = "s$id") = Symptom(id, title, "", "", emptyList(), false, true, null)

    @Test
    fun theCalendarFilterMatchesAnySymptomOrOneSymptomById() {
        val cramps = symptom(3, "Cramps")
        val filters: List<EntryFilter> = listOf(AnySymptomMatcher, BySymptomMatcher(cramps, 2))
        assertTrue(filters[0].matches(symptom(7)))
        assertTrue(filters[1].matches(cramps.copy(isLogged = true)))
        assertFalse(filters[1].matches(symptom(7)))
        // A chip selected with another amount is still the same filter.
        assertEquals(BySymptomMatcher(cramps, 2), BySymptomMatcher(cramps.copy(title = "Cramps"), 5))
    }
}
