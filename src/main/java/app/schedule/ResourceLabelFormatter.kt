package app.schedule

import android.content.res.Resources
import app.model3.NumberPickerData
import com.google.android.gms.internal.play_billing.K_2

class ResourceLabelFormatter(
    private val table: NumberPickerData,
    private val resources: Resources
) : (Int) -> String {

    override fun invoke(value: Int): String {
        // Falls back to the plain number, e.g. 5 gives "5", when no display name is found.
        return table.valuesDisplayNames
            ?.get(value)
            ?.let { K_2.z(it, resources) }
            ?: value.toString()
    }
}
