/*
 * Packs date stepping and several CategoryApiModel predicates into one function type, with the
 * behaviour fixed by the index given at construction. The companion holds ready-made instances for
 * most indices, so callers can pass them as plain (Any?) -> Any? functions. None of the branches
 * keeps state between calls.
 */
package app.calendar.filters

import java.time.LocalDate as LocalDate2
import app.model.CategoryApiModel

/**
 * Behaviour is chosen by index. Indices 0 to 8 give the day after a date. Higher indices test
 * a CategoryApiModel and return a Boolean. Any other argument type, or null, fails the cast.
 */
class DateEventFilter(private val index: Int) : (Any?) -> Any? {

    override operator fun invoke(o: Any?): Any? {
        // Each date branch returns a new java.time LocalDate. plusDays rolls over month and year
        // ends, so 31 December gives 1 January of the next year.
        return when(index){
            0 ->
                (o as LocalDate2).plusDays(1)
            1 ->
                (o as LocalDate2).plusDays(1)
            2 ->
                (o as LocalDate2).plusDays(1)
            3 ->
                (o as LocalDate2).plusDays(1)
            4 ->
                (o as LocalDate2).plusDays(1)
            5 ->
                (o as LocalDate2).plusDays(1)
            6 ->
                (o as LocalDate2).plusDays(1)
            7 ->
                (o as LocalDate2).plusDays(1)
            8 ->
                (o as LocalDate2).plusDays(1)
            9 -> {
                // The match is on textId alone. An id inside pregnancySymptomKeys passes whatever
                // its type is.
                val event = o as CategoryApiModel
                // The week card's id "pregnancy_this_week" is in the set too.
                event.textId in ConstantsHolder.pregnancySymptomKeys || event.textId == "pregnancy_this_week"
            }
            10 ->
                (o as CategoryApiModel).let {
                    ((it.textId == "pregnancy_test")) }
            11 -> {
                // Any type that contains "tracker" anywhere passes, not only a type equal to it.
                val event1 = o as CategoryApiModel
                event1.type.contains("tracker")
            }
            12 ->
                (o as CategoryApiModel).let {
                    ((it.textId == "oral_contraceptive")) }
            13 -> {
                val event2 = o as CategoryApiModel
                // Passes an id found in either ConstantsHolder set, or one of the two fixed ids,
                // so both bleeding and flow entries count as one bleeding group.
                event2.textId in ConstantsHolder.bleedingIds || event2.textId in ConstantsHolder.flowIds || event2.textId == "bleeding_color" || event2.textId == "menstrual_flow"
            }
            14 ->
                (o as CategoryApiModel).let {
                    (it.textId in ConstantsHolder.symptomCategoryKeys)
                }
            15 -> {
                // Index 15 applies the same substring test as index 11.
                val event2 = o as CategoryApiModel
                event2.type.contains("tracker")
            }
            16 ->
                (o as CategoryApiModel).let {
                    ((it.textId == "oral_contraceptive")) }
            else -> {
                // Every index above 16, and any negative index, ends here. Only EVENT_SEX, built
                // with 17, reaches this branch among the shared instances.
                val event2 = o as CategoryApiModel
                event2.textId == "sex"
            }
        }
    }
    companion object {
        /**
         * These shared instances are safe to reuse across calls because the filter holds only its
         * index.
         */
        val DATE_PASS_0 = DateEventFilter(0)
        val DATE_PASS_7 = DateEventFilter(7)
        val DATE_PASS_6 = DateEventFilter(6)
        val DATE_PASS_5 = DateEventFilter(5)
        val DATE_PASS_4 = DateEventFilter(4)
        val DATE_PASS_3 = DateEventFilter(3)
        val DATE_PASS_2 = DateEventFilter(2)
        val DATE_PASS_1 = DateEventFilter(1)
        val DATE_PASS_8 = DateEventFilter(8)
        val EVENT_PREGNANCY_THIS_WEEK = DateEventFilter(9)
        val EVENT_PREGNANCY_TEST = DateEventFilter(10)
        val EVENT_TRACKER_A = DateEventFilter(11)
        val EVENT_ORAL_CONTRACEPTIVE_A = DateEventFilter(12)
        val EVENT_BLEEDING = DateEventFilter(13)
        val EVENT_SYMPTOM = DateEventFilter(14)
        val EVENT_ORAL_CONTRACEPTIVE_B = DateEventFilter(16)
        val EVENT_SEX = DateEventFilter(17)
    }
}
