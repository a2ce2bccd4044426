package app.pills

/**
 * What a day of a pill pack holds: an active pill, a placebo pill, or a break with none.
 */
enum class Priority {
    Pill,
    Placebo,
    Break,
}
