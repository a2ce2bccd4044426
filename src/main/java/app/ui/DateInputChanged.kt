/*
 * Handles each edit of a date text field. Text made only of digits and no longer than the pattern
 * fmt.c is stored in sink. Once it reaches the pattern's length, it is parsed and checked against
 * the year range, the selectable years and dates and, in mode 1, the range start. The resulting
 * message goes to errorText, and onChange gets the epoch millis or null. Input that has a
 * non-digit or is too long is dropped, and no state changes.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

internal class DateInputChanged(
    private val fmt: V.x_2,
    private val errorText: MutableState<String>,
    private val onChange: (Long?) -> Unit,
    private val membership: V.u_2,
    private val msgs: BbtMessages,
    private val mode: Int,
    private val locale: Locale,
    private val sink: MutableState<TextFieldValue>
) : (TextFieldValue) -> Unit {
    override fun invoke(input: TextFieldValue) {
        // With an eight-character pattern, "0312" is stored but only clears the error and reports
        // null, while "03a" is ignored and the field keeps its old text.
        if (input.text.length <= fmt.c.length && input.text.all { c: Char -> c.isDigit() }) {
            sink.value = input
            val raw: String = input.text.trim().toString()
            if (raw.isEmpty() || raw.length < fmt.c.length) {
                errorText.value = ""
                onChange(null)
                return
            }
            // Throws ClassCastException unless membership is a V.v_2.
            membership as V.v_2
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(fmt.c)
            val parsed: V.t_2? = try {
                val ld2: LocalDate = LocalDate.parse(raw, formatter)
                // The millis are midnight at the start of the parsed day in zone V.v_2.d.
                V.t_2(ld2.year, ld2.month.value, ld2.dayOfMonth, ld2.atTime(LocalTime.MIDNIGHT).atZone(V.v_2.d).toInstant().toEpochMilli())
            } catch (e: DateTimeParseException) {
                null
            }
            var err = ""
            if (parsed == null) {
                err = String.format(msgs.patternError, msgs.dateFormat.a.uppercase(Locale.ROOT))
            } else {
                val yr: IntRange = msgs.yearRange
                if (parsed.a !in yr) {
                    err = String.format(msgs.yearRangeError, formatYear(yr.first), formatYear(yr.last))
                } else if (msgs.selectableDates.isSelectableYear(parsed.a) && msgs.selectableDates.isSelectableDate(parsed.g)) {
                    // In range mode a date past the other bound is a range error
                    if (mode == 1 && parsed.g > (msgs.rangeStartMillis ?: Long.MAX_VALUE)) {
                        err = msgs.invalidRangeError
                    }
                } else {
                    err = String.format(msgs.notAllowedError, msgs.formatter.formatDate(parsed.g, locale, false))
                }
            }
            errorText.value = err
            // Reading errorText back means millis are emitted only when no message was set and the
            // parse succeeded.
            onChange(if (errorText.value.isEmpty() && parsed != null) parsed.g else null)
        }
    }
}
