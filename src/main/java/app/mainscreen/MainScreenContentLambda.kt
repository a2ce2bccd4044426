/*
 * Composable wrapper that captures a fixed set of screen inputs and callbacks and, when invoked,
 * passes every one of them unchanged to ContactSupportScreen. The values are fixed at
 * construction, so changing any of them needs a new instance. The callbacks are forwarded as they
 * are, so what each one does is decided by whoever builds this object.
 */
package app.mainscreen

import androidx.compose.runtime.Composable
import app.helpers.ContactSupportScreen
import app.navigation.NotificationData
import e2.o_2

class MainScreenContentLambda(
    val tag: String,
    val enabled: Boolean,
    val destination: HomeTab,
    val tracker: NotificationData,
    val settings: o_2,
    val onAction: (MainScreenAction) -> Unit,
    val onSkip: () -> Unit,
    val onAllow: () -> Unit,
    val onLater: () -> Unit,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ContactSupportScreen(
            tag = tag,
            enabled = enabled,
            destination = destination,
            tracker = tracker,
            settings = settings,
            onAction = onAction,
            onSkip = onSkip,
            onAllow = onAllow,
            onLater = onLater,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
        )
    }
}
