/*
 * Sorts a 1–10 score into promoter, passive or detractor bands.
 */
package tech.torravel.npscore.models

enum class NpsGroup(val key: String, val ratingRange: IntRange) {
    Promoter("promoter", 9..10),
    Passive("passive", 7..8),
    Detractor("detractor", 1..6);

    companion object {
        /**
         * For example, 8 gives Passive, while 0 or 11 falls in no range and gives null.
         */
        fun fromScore(score: Int): NpsGroup? = entries.firstOrNull { score in it.ratingRange }
    }
}
