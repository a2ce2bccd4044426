package pregnancyinfo

/**
 * The pregnancy a calculated cycle belongs to: its start, its end (null while it goes on), the
 * last day the cycle shows (the end, else the due date, else today) and its status.
 */
data class PregnancyInfo(
    val startMillis: Long,
    val endMillis: Long?,
    val lastDayMillis: Long,
    val status: String,
)
