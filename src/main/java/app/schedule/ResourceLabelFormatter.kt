package app.schedule

import android.content.res.Resources
import app.model3.NumberPickerData
import app.model3.Direct
import app.model3.PluralText
import app.model3.Res
import cyvinia.menstruationtracker.fertilityapp.R

class ResourceLabelFormatter(
    private val table: NumberPickerData,
    private val resources: Resources
) : (Int) -> String {

    override fun invoke(value: Int): String {
        // Falls back to the plain number, e.g. 5 gives "5", when no display name is found.
        return table.valuesDisplayNames
            ?.get(value)
            ?.let { name ->
                // The display name is a text of the UI model: a resource, a plural of days or a literal.
                when (name) {
                    is Res -> resources.getString(name.resId, *name.args.toTypedArray())
                    is PluralText -> resources.getQuantityString(R.plurals.days_ahead, name.count, name.count)
                    is Direct -> name.value
                    else -> null
                }
            }
            ?: value.toString()
    }
}
