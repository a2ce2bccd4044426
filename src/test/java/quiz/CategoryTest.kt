/*
 * Checks that each Category subtype reports its symptom list and its id, with BbtTracker reporting
 * no list.
 */
package quiz

import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test

class CategoryTest {
    @Test
    fun groupsListTheirSymptomsAndTheBbtTrackerNone() {
        val cramps = Symptom(1, "Cramps", "", "", emptyList(), false, true, null)
        val pill = Symptom(90, "Pill taken", "", "", emptyList(), false, true, null)
        val categories: List<Category> = listOf(
            Symptoms(2, "Pain", "", persistentListOf(cramps)), Dradario(persistentListOf(pill)), BbtTracker(5, "BBT", ""))

        assertEquals(listOf(listOf(cramps), listOf(pill), null), categories.map { it.symptoms() })
        // Dradario is built without an id yet reports 9, so its id comes from the type and not
        // from the arguments.
        assertEquals(listOf(2, 9, 5), categories.map(Category::id))
    }
}
