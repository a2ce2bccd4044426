/*
 * Defines the onboarding symptom choices, pairing each stored key with its title and image
 * resources and an analytics key.
 */
package onboarding6

import cyvinia.menstruationtracker.fertilityapp.R

enum class SymptomType(
    val key: String,
    val titleResId: Int,
    val imageResId: Int,
    val analyticsKey: String = key
) {
    None("none", R.string.ob_none_of_the_following, R.drawable.ic_ob_option_none_or_no),
    /**
     * Here analyticsKey overrides key, so analytics receives heavy_periods rather than
     * heavy_period.
     */
    HeavyPeriods("heavy_period", R.string.ob_symptom_heavy_periods, R.drawable.ic_ob_symptom_heavy_flow, "heavy_periods"),
    Spotting("spotting", R.string.ob_symptom_spotting, R.drawable.ic_ob_symptom_spotting),
    Cramps("severe_cramps", R.string.ob_symptom_cramps, R.drawable.ic_ob_symptom_cramps),
    Headache("headaches", R.string.ob_symptom_headache, R.drawable.ic_ob_symptom_headache),
    /**
     * Likewise analyticsKey is mood_swing, while key stays mood_swings.
     */
    MoodSwings("mood_swings", R.string.ob_symptom_mood_swings, R.drawable.ic_ob_symptom_mood_swings, "mood_swing"),
    Bloating("bloating", R.string.ob_symptom_bloating, R.drawable.ic_ob_symptom_bloating)
    ;

    companion object {
    }
}
