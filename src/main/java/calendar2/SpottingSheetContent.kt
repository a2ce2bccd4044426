/*
 * Composable that maps its parameters onto SymptomsDialog's named arguments, renaming handlers and
 * adding no state of its own.
 */
package calendar2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlin.reflect.KFunction
import kotlin.reflect.KFunction2

/**
 * The wiring shifts roles: onChange becomes onDismiss, onDismiss becomes onSave, onReset becomes
 * onDelete, and title calls onClick with true as its second argument.
 */
@Composable
fun SpottingSheetContent(
    state: State<SpottingState>,
    context: KFunction2<Any?, Any?, Unit>,
    text: CalendarLayout,
    background: Boolean,
    onClick: (Any?, Boolean) -> Unit,
    onChange: () -> Unit,
    onDismiss: () -> Unit,
    onReset: () -> Unit,
    avatarUrl: @Composable () -> Unit,
    symptom: KFunction<Unit>,
) = SymptomsDialog(
    symptomState = state,
    symptomDisplay = { first, second -> context(first, second) },
    primaryActionText = text,
    isDeleteEnabled = background,
    title = { value -> onClick(value, true) },
    onDismiss = onChange,
    onSave = onDismiss,
    onDelete = onReset,
    textFeature = avatarUrl,
    sanitizer = symptom,
)
