/*
 * Lists the ways a due date can be worked out. Each method carries a stored key, a title and a
 * picker title, an icon, and an analytics key that defaults to the stored key. The companion
 * object turns a stored value back into a method by matching that key.
 */
package onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.cycle.model.Transformer
import cyvinia.menstruationtracker.fertilityapp.R

enum class DueDateMethod(
    val key: String,
    @StringRes val titleRes: Int,
    @StringRes val pickerTitleRes: Int,
    @DrawableRes val iconRes: Int,
    val analyticsKey: String = key
) {
    /**
     * Lookups match the key, not the constant name, so fromKey("menstruational") returns this
     * entry.
     */
    FIRST_DAY_OF_LAST_CYCLE(
        key = "menstruational",
        titleRes = R.string.due_date_first_day,
        pickerTitleRes = R.string.first_day_pm_ob_picker_title,
        iconRes = 2131230954
    ),
    CONCEPTION_DATE(
        key = "conception_date",
        titleRes = R.string.due_date_conception,
        pickerTitleRes = R.string.conception_pm_ob_method_title,
        iconRes = 2131230953
    ),
    IVF_DATE(
        key = "ivf",
        titleRes = R.string.due_date_ivf_date,
        pickerTitleRes = R.string.ivf_pm_ob_method_title,
        iconRes = 2131230957
    ),
    GESTATIONAL_AGE(
        key = "gestational_age",
        titleRes = R.string.due_date_gestational,
        pickerTitleRes = R.string.gestational_pm_ob_method_title,
        iconRes = 2131230955
    ),
    /**
     * Resolved from "due_date", not from "i_know".
     */
    I_KNOW(
        key = "due_date",
        titleRes = R.string.due_date_i_know,
        pickerTitleRes = R.string.due_date_pm_ob_method_title,
        iconRes = 2131230956
    );

    // Resolves a method from its stored key.
    companion object : Transformer<Any, DueDateMethod> {
        /**
         * A non-String value fails the cast with ClassCastException before any lookup.
         */
        override fun transform(value: Any): DueDateMethod {
            return fromKey(value as String)
        }

        /**
         * first throws NoSuchElementException when no key matches; for example, "ivf" returns
         * IVF_DATE, but "IVF" throws.
         */
        fun fromKey(key: String) = entries.first { it.key == key }
    }
}
