/*
 * Lists the health issues offered in onboarding, each with a string key, a title and an image
 * resource, plus an analytics key that equals the key unless given. Only HighBloodPressure sets
 * its own analytics key, sending high_pressure instead of blood_pressure.
 */
package app.onboarding4

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import cyvinia.menstruationtracker.fertilityapp.R

enum class HealthIssue(
    val key: String,
    @StringRes val titleResId: Int,
    @DrawableRes val imageResId: Int,
    val analyticsKey: String = key,
) {
    None("none", R.string.ob_none_of_the_following, R.drawable.ic_ob_option_none_or_no),
    Anemia("anemia", R.string.ob_health_issue_anemia, R.drawable.ic_ob_health_issue_anemia),
    Diabetes("diabetes", R.string.ob_health_issue_diabetes, R.drawable.ic_ob_health_issue_diabet),
    HighBloodPressure(
        "blood_pressure",
        R.string.ob_health_issue_high_blood_pressure,
        R.drawable.ic_ob_health_issue_high_blood_pressure,
        analyticsKey = "high_pressure",
    ),
    ThyroidDisease("thyroid_disease", R.string.ob_health_issue_thyroid_disease, R.drawable.ic_ob_health_issue_thyroid),
    MentalHealth("mental_health", R.string.ob_health_issue_mental_health, R.drawable.ic_ob_health_issue_mental_problems),
    ;

    /**
     * Empty companion, so extensions can be declared on HealthIssue.Companion.
     */
    companion object
}
