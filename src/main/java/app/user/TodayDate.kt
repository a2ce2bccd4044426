package app.user

import java.time.LocalDate

class TodayDate(localDate: LocalDate) : DateRequest(localDate) {

    companion object {
        /**
         * Evaluated once, when the companion is first used; later reads keep that same date.
         */
        @JvmField
        val today = TodayDate(LocalDate.now())
    }
}
