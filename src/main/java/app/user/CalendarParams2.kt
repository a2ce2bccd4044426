/*
 * Holds optional predefined period and cycle lengths, both null by default; toString prints them
 * under the name Params.
 */
package app.user

data class CalendarParams2(
    val predefinedPeriodLength: Int? = null,
    val predefinedCycleLength: Int? = null,
) {
    override fun toString(): String =
        "Params(predefinedPeriodLength=$predefinedPeriodLength, predefinedCycleLength=$predefinedCycleLength)"
}
