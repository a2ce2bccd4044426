/*
 * Raw pregnancy record with epoch-millisecond timestamps and a status string, which toPregnancy
 * turns into a PregnancyModel with dates.
 */
package pregnancy

import app.helpers.epochMillisToLocalDate

data class PregnancyInputModel(val statusString: String, val startTimestamp: Long, val endTimestamp: Long?) {

    /**
     * A null end timestamp stays null, so the model has no end date. The due date falls back to
     * the model's default of start plus 280 days.
     */
    fun toPregnancy() = PregnancyModel(
        epochMillisToLocalDate(startTimestamp),
        endTimestamp?.let(::epochMillisToLocalDate),
        statusString,
    )

    override fun hashCode(): Int {
        var result = startTimestamp.hashCode()
        result = 31 * result + (endTimestamp?.hashCode() ?: 0)
        result = 31 * result + statusString.hashCode()
        return result
    }

    override fun toString(): String =
        "PregnancyInputModel(startTimestamp=$startTimestamp, endTimestamp=$endTimestamp, statusString=$statusString)"
}
