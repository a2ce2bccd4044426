/*
 * Checks how PregnancyData answers for a week past its tables: it returns week 42's fruit data and
 * cards, but under the week number that was asked for.
 */
package app.calendar.filters

import org.junit.Assert.assertEquals
import org.junit.Test

class PregnancyDataTest {
    @Test
    fun aWeekPastTheTablesTakesWeek42sDataButKeepsItsNumber() {
        val data = PregnancyData("de")
        val week45 = data.getWeekInfo(45)
        val week42 = data.getWeekInfo(42)

        assertEquals(45, week45.week)
        assertEquals(week42.fruitUrl, week45.fruitUrl)
        assertEquals(week42.fruitWeight, week45.fruitWeight)
        // no German text: the English one
        assertEquals(listOf("Week 42 fruit"), week45.fruitScreenInfoCards.map { it.title })
        assertEquals(listOf("Week 42 baby"), week45.fetusScreenInfoCards.map { it.title })
        // A week within the tables gets its own baby card, not week 42's.
        assertEquals(listOf("Week 12 baby"), data.getWeekInfo(12).fetusScreenInfoCards.map { it.title })
    }
}
