/*
 * Passes its LocalDate unchanged to the DateRequest constructor and adds no state.
 */
package app.user

import java.time.LocalDate

class DailyTipDateRequest(
    date: LocalDate,
) : DateRequest(date)
