package app.user

import java.time.LocalDate

/**
 * The date that a cycle-properties request is made for.
 */
open class DateRequest(open val date: LocalDate)
