/*
 * Lists the discharge colours with their stored key, label, icon and analytics key. The companion
 * maps a stored key back to its entry.
 */
package discharge

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import app.cycle.model.Transformer

import cyvinia.menstruationtracker.fertilityapp.R

enum class DischargeColor(
    val key: String,
    @param:StringRes val titleRes: Int,
    @param:DrawableRes val iconRes: Int,
    val analyticsKey: String = key,
) {
    Transparent("transparent", R.string.ob_discharge_color_transparent, R.drawable.ob_discharge_color_transparent),
    White("white", R.string.ob_discharge_color_white, R.drawable.ob_discharge_color_white),
    Grey("grey", R.string.ob_discharge_color_grey, R.drawable.ob_discharge_color_grey),
    /**
     * The analytics key defaults to the stored key and differs only where a fourth argument is
     * given.
     */
    Yellow("yellow", R.string.ob_discharge_color_yellow_green, R.drawable.ob_discharge_color_yellow, "yellow_green"),
    Red("brown", R.string.ob_discharge_color_brown_red_pink, R.drawable.ob_discharge_color_red, "brown_red_pink");

    companion object : Transformer<Any?, Any> {
        /**
         * Throws NoSuchElementException when no entry has the given key.
         */
        fun fromKey(key: String): DischargeColor {
            return entries.first { it.key == key }
        }

        override fun transform(reference: Any?): DischargeColor {
            // Fails when the reference is null or not a String.
            return fromKey(reference as String)
        }
    }
}
