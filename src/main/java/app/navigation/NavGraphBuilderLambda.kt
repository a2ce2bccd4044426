/*
 * Registers the composable content for four destinations on a ManualComposableCallsBuilder. Each
 * destination gets a renderer built from the callbacks given at construction, and that renderer
 * receives the destination scope as its argument.
 */
package app.navigation

import app.compose.transition.ComposeLambda3
import app.navigation3.DataManagementScreen
import app.navigation3.DeleteMyDataDestination
import app.navigation3.MainDestination
import app.navigation3.RootScreen
import com.ramcosta.composedestinations.manualcomposablecalls.ManualComposableCallsBuilder
import com.ramcosta.composedestinations.manualcomposablecalls.composable

class NavGraphBuilderLambda(
    private val navigator: MedicalExpert,
    private val onNavigate: (Any) -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val onSkip: () -> Unit,
    private val onDone: () -> Unit,
    private val onCancel: () -> Unit,
    private val onContinue: () -> Unit,
) : (ManualComposableCallsBuilder) -> Unit {
    override fun invoke(p1: ManualComposableCallsBuilder) {
        // Each renderer is created once per invoke and captured by its registration lambda, not
        // recreated on each composition.
        val main = LessonProgress(navigator, onNavigate, onDismiss, onConfirm, onSkip, onDone, onCancel, 0)
        p1.composable(MainDestination) { main(this) }
        // Kind 0 selects data management content, which receives onConfirm.
        val dataManagement = ComposeLambda(0, onConfirm)
        p1.composable(DataManagementScreen) { dataManagement(this) }
        // Kind 1 selects the delete-my-data screen, which receives onContinue as its delete
        // action.
        val deleteMyData = ComposeLambda(1, onContinue)
        p1.composable(DeleteMyDataDestination) { deleteMyData(this) }
        val root = ComposeLambda3(onDismiss, onConfirm, onSkip, onDone, 5)
        p1.composable(RootScreen) { root(this) }
    }
}
