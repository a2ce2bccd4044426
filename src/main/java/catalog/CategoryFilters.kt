package catalog

import app.model.CategoryApiModel

/**
 * The catalogue categories that the pregnancy symptom list leaves out (by the text ids that
 * app.calendar.filters.DateEventFilter tests): the cycle's own categories, the pregnancy test after
 * day 90, and the registry's week card (a week-specific copy replaces it) and trackers.
 */
object CategoryFilters {
    val hiddenInPregnancy: (CategoryApiModel) -> Boolean = {
        it.textId in setOf("bleeding_color", "menstrual_flow", "ovu_test", "pms_signs", "ovu_signs", "pregnancy_signs", "oral_contraceptive")
    }
    val hiddenAfterDay90: (CategoryApiModel) -> Boolean = { it.textId == "pregnancy_test" }
    val alsoHiddenInPregnancy: (CategoryApiModel) -> Boolean = { it.textId == "pregnancy_this_week" || it.type.contains("tracker") }
}
