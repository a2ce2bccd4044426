/*
 * Holds a date, a list of cycles and an optional user profile; toString labels it Params.
 */
package app.user

import java.time.LocalDate
import app.auth.model.UserProfile
import app.cycle.model.Cycle

data class DayCycleParams(
    val date: LocalDate,
    val cycles: List<Cycle>,
    val user: UserProfile?
) {
    override fun toString(): String {
        return "Params(date=$date, cycles=$cycles, user=$user)"
    }
}
