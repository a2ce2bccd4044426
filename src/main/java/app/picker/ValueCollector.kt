package app.picker

import androidx.compose.ui.unit.TextUnit

object ValueCollector : Function1<TextUnit, Unit> {
    /**
     * Reads the value and discards the result. Nothing else happens.
     */
    override fun invoke(value: TextUnit) {
        value.value
    }
}
