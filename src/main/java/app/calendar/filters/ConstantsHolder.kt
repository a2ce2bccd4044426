/*
 * Chooses and orders the symptom categories shown for a day, then turns them into localised view
 * models. Something outside fills the mutable catalogue. buildSymptoms copies its registry, strips
 * the phase-dependent categories and reinserts them by goal, phase and two flags. toSymptomModels
 * then resolves each category's content ids against the context list through toItemEntry. Text
 * uses the holder's language with English as fallback. Every pass reads the catalogue at call
 * time, so it must be loaded first.
 */
package app.calendar.filters

import app.cycle.model.CycleDayType
import app.cycle2.TrackingGoal
import app.model.CategoryApiModel
import app.model.ConflictApiModel
import app.model.ItemEntry
import app.model.SymptomApiModel

class ConstantsHolder(val userLanguage: String) {

    // The catalogue as the symptoms config sync stores it: categories in registry, symptoms in context.
    val holder = Catalogue()

    /**
     * Both lists start empty and are replaced whole by whoever syncs the config; with an empty
     * registry buildSymptoms fails at its first lookup.
     */
    class Catalogue {
        var registry: List<CategoryApiModel> = emptyList()
        var context: List<ConflictApiModel> = emptyList()
    }

    companion object {
        val symptomCategoryKeys = arrayOf("pms_signs", "ovu_signs", "pregnancy_signs")
        val sexCategoryKeys = arrayOf(
            "sex_activity", "sex_drive",
            "orgasm", "kinks_and_fetishes", "solo_session"
        )
        /**
         * Every known category key, with the five sex keys appended at the end.
         */
        val allCategoryKeys = arrayOf(
            "bleeding_color",
            "menstrual_flow", "ovu_test", "lifestyle",
            "activities", "pms_signs", "ovu_signs", "pregnancy_signs", "symptoms",
            "gastro", "oral_contraceptive"
        ) + sexCategoryKeys
        val pregnancySymptomKeys = arrayOf(
            "pregnancy_this_week",
            "body",
            "swelling",
            "breast_symptoms",
            "checkups",
            "digestion",
            "symptoms_tp"
        )
        /**
         * FakeDelay counts as luteal here, so under the track-cycle goal the PMS category is
         * promoted in both phases.
         */
        val lutealPhases = arrayOf(CycleDayType.Luteal.key, CycleDayType.FakeDelay.key)
        val fertilePhases = arrayOf(
            CycleDayType.Infertility.key, CycleDayType.FertilityBeforeOvu.key,
            CycleDayType.Ovulation.key, CycleDayType.FertilityAfterOvu.key
        )
        val delayPhases = arrayOf(
            CycleDayType.Luteal.key, CycleDayType.FakeDelay.key,
            CycleDayType.Delay.key
        )
        // The period's categories: its bleeding colour and its flow
        val bleedingIds = arrayOf("bleeding_color")
        val flowIds = arrayOf("menstrual_flow")
        val periodPhases = arrayOf(CycleDayType.Menstruation.key, CycleDayType.FakeMenstruation.key)
    }

    // Orders the categories by the tracking goal and the current cycle phase
    fun buildSymptoms(
        goal: String, currentPhase: String,
        includePregnancyActivities: Boolean, includeOralContraceptive: Boolean
    ): ArrayList<SymptomApiModel> {
        val categories = holder.registry
        val filtered = categories.toMutableList().apply {
            // Drops the categories that are reinserted by phase below, plus the pregnancy-week
            // categories, which never come back.
            removeAll { it.textId in symptomCategoryKeys || it.textId == "bleeding_color" || it.textId == "menstrual_flow" }
            removeAll { it.textId in pregnancySymptomKeys }
            // These lookups read the full registry, not the trimmed copy, and first throws
            // NoSuchElementException if a key is absent, even when that category ends up unused.
            val pmsCategory = categories.first { it.textId == "pms_signs" }
            val ovuCategory = categories.first { it.textId == "ovu_signs" }
            val pregnancyCategory = categories.first { it.textId == "pregnancy_signs" }
            if (goal == TrackingGoal.GET_PREGNANT.value) {
                if (delayPhases.contains(currentPhase)) {
                    add(0, pregnancyCategory)
                }
                if (fertilePhases.contains(currentPhase)) {
                    add(0, ovuCategory)
                }
                // Outside period phases the list is then sorted by key, so an inserted pregnancy
                // or ovulation category lands at its alphabetical place rather than at the front.
                if (!periodPhases.contains(currentPhase)) {
                    sortBy { it.textId }
                }

                // Under this goal the contraceptive category is removed unless
                // includeOralContraceptive puts it back below.
                removeAll { it.textId == "oral_contraceptive" }
            } else if (goal == TrackingGoal.TRACK_CYCLE.value) {
                if (lutealPhases.contains(currentPhase)) {
                    add(0, pmsCategory)
                }
            }
            if (periodPhases.contains(currentPhase)) {
                // Both inserts go to index 0, so flow ends up first and bleeding colour second.
                add(
                    0, categories.first { it.textId == "bleeding_color" }
                )
                add(
                    0, categories.first { it.textId == "menstrual_flow" }
                )
            }
            // Delay sorts by key under every goal, which also moves a pregnancy category added
            // above.
            if (currentPhase == CycleDayType.Delay.key) {
                sortBy { it.textId }
            }
            if (includePregnancyActivities) {
                removeAll { it.textId in sexCategoryKeys }
                // The sex categories go in key-array order after the first entry; addAll at index
                // 1 needs at least one entry left. Example: track-cycle, menstruation, both flags
                // set gives oral_contraceptive, menstrual_flow, sex_activity, sex_drive, orgasm,
                // kinks_and_fetishes, solo_session, bleeding_color, then the rest in registry
                // order.
                addAll(
                    1,
                    sexCategoryKeys
                        .map { key -> categories.first { it.textId == key } }
                )
            }
            if (includeOralContraceptive) {
                removeAll { it.textId == "oral_contraceptive" }
                add(0, categories.first { it.textId == "oral_contraceptive" })
            }
        }

        return toSymptomModels(userLanguage, filtered)
    }

    /**
     * Every symptom in the context list, localised, in catalogue order.
     */
    fun getConflicts(): ArrayList<ItemEntry> = holder.context.map { it.toItemEntry() }.toCollection(arrayListOf())

    fun toSymptomModels(
        userLanguage: String,
        categories: List<CategoryApiModel>
    ): ArrayList<SymptomApiModel> {
        return categories.map { category ->
            var title = category.title[userLanguage] ?: ""
            val localStringDescription = category.description[userLanguage]?: ""
            // A missing or empty translation in the given language falls back to English, and to
            // an empty string if English is absent too.
            if (title.isEmpty()) {
                title = category.title["en"] ?: ""
            }
            val stringDescription = if (localStringDescription.isEmpty()) {
                category.description["en"] ?: ""
            } else {
                localStringDescription
            }

            // Each content id is searched linearly in the context list; one unknown id throws
            // IllegalArgumentException and fails the whole build.
            SymptomApiModel(
                id = category.id, title = title, description = stringDescription, type = category.type,
                symptoms = category.content.map { id ->
                    holder.context.find { it.id == id }?.toItemEntry()
                        ?: throw IllegalArgumentException("Symptom with id $id not found")
                }
            )
        }.toCollection(arrayListOf())
    }

    /**
     * Uses the holder's userLanguage rather than a parameter, with the same English fallback; the
     * conflicted ids pass through as mutuallyExclusive.
     */
    fun ConflictApiModel.toItemEntry() : ItemEntry {
        val id = this.id
        var title = this.title[userLanguage] ?: ""
        if (title.isEmpty()) {
            title = this.title["en"] ?: ""
        }
        val localStringDescription = this.description[userLanguage] ?: ""
        val stringDescription = if (localStringDescription.isEmpty()) {
            this.description["en"] ?: ""
        } else {
            localStringDescription
        }
        return ItemEntry(
            id = id, title = title, description = stringDescription,
            image = this.imageUrl, color = this.color, mutuallyExclusive = this.conflictedSymptomIds
        )
    }
}
