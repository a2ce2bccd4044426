/*
 * A date predicate: kinds 0 to 6 accept only dates before target, and any other kind also accepts
 * target itself.
 */
package app.user

import java.time.LocalDate

class DateFilterPredicate(
    private val kind: Int,
    private val target: LocalDate
) : (LocalDate) -> Boolean {
    override fun invoke(date: LocalDate): Boolean {

        return when (kind) {
            0,1,2,3,4,5,6 -> date < target
            else -> date <= target
        }
    }
}
