package app.navigation2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.common.SelectionLambda
import app.compose.util.content
import app.pregnancy.GestationalAgeLambda
import app.pregnancy2.ViewStateContent as GestationalAgeState
import app.ui.shared.WheelPicker
import app.ui.widgets.WheelPickerData
import cyvinia.menstruationtracker.fertilityapp.R
import kotlin.jvm.internal.Lambda

/**
 * Shared body of several composable lambdas; [variant] selects which one runs and
 * [data], [extra] and [handler] hold the values each of them captured. Variant 15 is the
 * pregnancy settings' gestational age sheet; the other variants stand in CycleLambdaMerged.
 */
@Suppress("UNCHECKED_CAST")
class CycleLambda : Lambda<Unit>, Function3<Any?, Any?, Any?, Unit> {
    /**
     * Every branch casts data, extra and handler to the types that variant expects. A constructor
     * call that passes values in the wrong slots fails only when that variant is drawn.
     */
    val variant: Int
    val data: Any?
    val extra: Any?
    val handler: Any?

    constructor(data: Any?, handler: Any?, extra: Any?, variant: Int) : super(3) {
        this.variant = variant
        this.data = data
        this.handler = handler
        this.extra = extra
    }

    /**
     * Variant 15 takes a ColumnScope.
     */
    private val content: @Composable (Any?) -> Unit = { argument ->
        when (variant) {
            15 -> (argument as ColumnScope).renderModalSheet()
        }
    }

    @Composable
    private fun ColumnScope.renderModalSheet() {
        when (variant) {
            15 -> {
                // The picker starts visible. The same state object is handed to onConfirm, and it
                // survives recomposition but not removal from the composition.
                val isPickerVisible = remember { mutableStateOf(true) }
                Box(Modifier.fillMaxWidth()) {
                    val state = data as GestationalAgeState
                    val onEvent = handler as (Any?) -> Unit
                    val modifier = Modifier.navigationBarsPadding()
                    // Weeks run from 1 to maxWeeks inclusive, so maxWeeks = 42 gives 42 entries
                    // and maxWeeks below 1 gives an empty list. Days always run from 1 to 7.
                    val pickerData = WheelPickerData(
                        stringResource(R.string.gestational_age_picker_title),
                        (1..state.maxWeeks).toList(),
                        (1..7).toList(),
                        state.currentWeek,
                        state.currentDay,
                    )
                    val isVisible = isPickerVisible.value
                    val onSelect = remember(onEvent) { SelectionLambda(13, onEvent) }
                    // Keyed only on state: a new onEvent does not rebuild this lambda.
                    val onConfirm = remember(state) { GestationalAgeLambda(state, 5, isPickerVisible) }
                    WheelPicker(
                        pickerData,
                        onSelect,
                        isVisible,
                        modifier,
                        onConfirm = onConfirm,
                    )
                }
            }
        }
    }

    /**
     * The Compose runtime calls this with the argument, then the active Composer, then an Int. So
     * p2 must be that Composer; the argument is drawn by content on it. A p2 of any other type
     * throws ClassCastException before anything is drawn.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        (p2 as Composer).content { content(p1) }
    }
}
