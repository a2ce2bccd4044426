package app.user

import java.time.LocalDate

class TodayDate(localDate: LocalDate) : DateRequest(localDate) {

    /** Today as its callers name it (`TodayDate`): the date of the day it is read on. */
    companion object : DateRequest(LocalDate.now()) {
        override val date: LocalDate get() = LocalDate.now()

        /**
         * Evaluated once, when the companion is first used; later reads keep that same date.
         */
        @JvmField
        val today = TodayDate(LocalDate.now())
    }
}
