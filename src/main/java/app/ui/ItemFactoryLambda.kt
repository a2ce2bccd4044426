package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.ui.unit.Density

@OptIn(ExperimentalMaterial3Api::class)
class ItemFactoryLambda(
    val config: Density,
    val onSelect: (SheetValue) -> Boolean,
    val enabled: Boolean,
    val compact: Boolean
) : Function1<SheetValue, kotlin.Any> {
    /**
     * Each call builds a new SheetState. The argument order differs from the constructor's field order.
     */
    override fun invoke(value: SheetValue): kotlin.Any {
        return SheetState(
            enabled,
            config,
            value,
            onSelect,
            compact
        )
    }
}
