/*
 * Function that returns true for every sheet value, null included; TRUE_INSTANCE is one shared
 * instance.
 */
package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
class AlwaysTrueLambda : Function1<SheetValue?, Boolean> {
    override fun invoke(value: SheetValue?): Boolean = true

    companion object {
        val TRUE_INSTANCE: AlwaysTrueLambda = AlwaysTrueLambda()
    }
}
