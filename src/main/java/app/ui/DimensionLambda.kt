/*
 * Ignores the number passed in and returns 56 dp rounded to pixels under the stored density.
 */
package app.ui

import androidx.compose.ui.unit.Density as b_2
import androidx.compose.ui.unit.dp

class DimensionLambda(val config: b_2) : Function1<Number, kotlin.Any> {
    override fun invoke(value: Number): kotlin.Any {
        value.toFloat()
        return config.run { 56.dp.roundToPx() }
    }
}
