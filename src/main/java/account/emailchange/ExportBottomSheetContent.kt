/*
 * Picks what the bottom sheet shows from the type code: 0 shows the export-data info dialog, and
 * any other value shows the e-mail input section. Both forward user actions to the same view model
 * through a ViewActionHandlerRef.
 */
package account.emailchange

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

class ExportBottomSheetContent(
    private val viewModel: EmailInputViewModel,
    private val type: Int
) {
    @Composable
    fun ColumnScope.RenderContent() {
        when (type) {
            0 -> ExportDataInfoDialog(
                onAction = ViewActionHandlerRef(viewModel)
            )

            else -> {
                // Collecting inside composition makes the section recompose whenever the view
                // model's uiState emits.
                val uiState = viewModel.uiState.collectAsState()
                EmailInputSection(
                    uiState = uiState,
                    onAction = ViewActionHandlerRef(viewModel)
                )
            }
        }
    }
}
