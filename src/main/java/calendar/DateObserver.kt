package calendar

import java.time.LocalDate

/** Takes today's date from the date-change receiver whenever the system date, time or zone changes. */
fun interface DateObserver {
    fun updateDate(date: LocalDate)
}
