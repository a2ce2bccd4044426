/*
 * Tests a kotlinx LocalDate against a fixed bound and returns the Boolean as Any?, so an instance
 * can be passed wherever an (Any?) -> Any? function is expected. An integer code picks the
 * comparison.
 */
package app.calendar.filters

import kotlinx.datetime.LocalDate as LocalDate2

class DateComparisonFilter(private val comparison: Int, private val bound: LocalDate2) : (Any?) -> Any? {

    private fun compareToBound(date: LocalDate2): Boolean {
        // Codes 0, 2, 3 and 4 pass dates on or before the bound, 1 passes only dates strictly
        // before it, and any other code passes dates on or after it. With a bound of 10 March, 10
        // March passes under code 0 but not under code 1.
        return when (comparison) {
            0 -> date.compareTo(bound) <= 0
            1 -> date.compareTo(bound) < 0
            2 -> date.compareTo(bound) <= 0
            3 -> date.compareTo(bound) <= 0
            4 -> date.compareTo(bound) <= 0
            else -> date.compareTo(bound) >= 0
        }
    }

    /**
     * Every branch casts the argument to LocalDate the same way, so null or any other type throws.
     */
    override operator fun invoke(o: Any?): Any? {
        return when(comparison){
            0 -> compareToBound(o as LocalDate2)
            1 -> compareToBound(o as LocalDate2)
            2 -> compareToBound(o as LocalDate2)
            3 -> compareToBound(o as LocalDate2)
            4 -> compareToBound(o as LocalDate2)
            else -> compareToBound(o as LocalDate2)
        }
    }
}
