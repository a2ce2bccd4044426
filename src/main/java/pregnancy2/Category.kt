package pregnancy2

/**
 * A pregnancy's status as stored in pregnancy_status; PregnancyStatusFinder reads it by key.
 */
enum class Category(val key: String) {
    ACTIVE("active"),
    /** Ended with a birth. */
    FINISHED("finished"),
    /** Ended otherwise. */
    STOPPED("stopped"),
}
