package pregnancy

/**
 * The info cards of the pregnancy weeks that `PregnancyData.getWeekInfo` picks from. No source holds
 * the cards' table, so each week 1..42 has two plain English cards whose text follows its place:
 * the fruit screen's (its place 0) and the fetus screen's (place 1). `PregnancyData` selects a
 * week's cards by their `order` and hands their `week` on as the card's order, so the week number
 * goes in `order` and the place in `week`.
 */
class PregnancyInfoStore {
    val infos: List<PregnancyLocalizedInfo> = (1..42).flatMap { week ->
        listOf(
            PregnancyLocalizedInfo("week${week}_fruit", mapOf("en" to "Week $week fruit"),
                mapOf("en" to "Your baby is the size of the week $week fruit"), week = 0, order = week, anchorId = null),
            PregnancyLocalizedInfo("week${week}_fetus", mapOf("en" to "Week $week baby"),
                mapOf("en" to "How your baby grows in week $week"), week = 1, order = week, anchorId = null),
        )
    }
}
