/*
 * Composable that forwards all fourteen of its parameters, unchanged and in the same order, to
 * SymptomSheetCompanion.
 */
package calendar2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlin.reflect.KFunction
import kotlin.reflect.KFunction2

/**
 * Arguments are positional, so reordering this list or SymptomSheetCompanion's silently swaps
 * handlers of matching types, such as the five () -> Unit callbacks.
 */
@Composable
fun SpottingSheetContentBridge(
    state: State<SpottingState>,
    context: State<SpottingState>,
    text: CalendarLayout,
    background: Boolean,
    onClick: () -> Unit,
    onChange: (Any?) -> Unit,
    onDismiss: () -> Unit,
    onSymptomSelect: KFunction2<Any?, Any?, Unit>,
    onSymptomToggle: (Any?, Boolean) -> Unit,
    onReset: () -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    avatarUrl: @Composable () -> Unit,
    symptom: KFunction<Unit>,
) = SymptomSheetCompanion(
    state,
    context,
    text,
    background,
    onClick,
    onChange,
    onDismiss,
    onSymptomSelect,
    onSymptomToggle,
    onReset,
    onSave,
    onDelete,
    avatarUrl,
    symptom,
)
