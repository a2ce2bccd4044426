package compose

/**
 * The onboarding answer on cycle regularity (ob_cycle_regularity screens); analyticsKey is what is
 * tracked and what the screen's keys name. The regular screen offers BaseItems, the alternative one
 * ExtendedItems. Keys follow app.model2.CycleRegularity, with "idk" as CycleRepository's fallback.
 */
enum class ProblemOption(val analyticsKey: String) {
    Regular("regular"),
    Irregular("irregular"),
    VeryIrregular("very_irregular"),
    DontKnow("idk"),
    ;

    companion object {
        val BaseItems = listOf(Regular, Irregular, DontKnow)
        val ExtendedItems = entries.toList()
    }
}
