/*
 * Defines three answer options, each with a stored key, title and icon resources, and an analytics
 * key that defaults to the stored key; the companion maps a stored key back to its answer and
 * throws on unknown or non-string input.
 */
package app.onboarding7

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.cycle.model.Transformer
import cyvinia.menstruationtracker.fertilityapp.R

enum class OptionAnswer(
    val key: String,
    @StringRes val titleRes: Int,
    @DrawableRes val imgRes: Int,
    val analyticsKey: String = key,
) {
    Yes("yes", R.string.common_yes, R.drawable.ic_option_yes),
    No(
        "no",
        R.string.ob_ovulation_conception_option_no,
        R.drawable.ic_option_time,
    ),
    /**
     * This is the only entry whose analytics key differs from its stored key.
     */
    Idk(
        "not_sure",
        R.string.ob_ovulation_conception_option_idk,
        R.drawable.ic_ob_option_dont_know,
        analyticsKey = "idk",
    ),
    ;

    companion object : Transformer<Any?, Any> {
        fun fromKey(key: String): OptionAnswer = values().first { it.key == key }

        override fun transform(obj: Any?): Any {
            return fromKey(obj as String)
        }
    }
}
