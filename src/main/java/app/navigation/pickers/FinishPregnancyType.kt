package app.navigation.pickers

/**
 * How a pregnancy is finished: the key is what navigation arguments, highlights and analytics carry.
 */
enum class FinishPregnancyType(val key: String) {
    LOG_BIRTH("log_birth"),
    LOG_PREGNANCY_END("log_pregnancy_end"),
    DELETE_PREGNANCY("delete_pregnancy");

    companion object {
        /**
         * first() throws NoSuchElementException when no entry has this key.
         */
        fun fromKey(key: String) = entries.first { it.key == key }
    }
}
