/*
 * Builds the sign-in screen as a modal bottom sheet. The sheet body comes from ComposeLambdas and
 * the main content from SignInContentLambda. Each is wrapped as a restartable composable lambda,
 * and both go into ModalBottomSheetLayout with the given sheet state, the app's sheet shape and a
 * 12 dp elevation.
 */
package signin

import androidx.appcompat.app.AppCompatActivity as ActivityHost
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier as InputController
import androidx.compose.ui.unit.dp
import app.auth2.AuthenticatorRouter
import app.compose.util.content
import app.sheet.SignInContentLambda
import app.theme.AppShapes
import app.ui.ComposeLambdas
import kotlinx.coroutines.CoroutineScope

class SignInScreenLambda(
	private val snackbarState: ModalBottomSheetState,
	private val navigator: State<*>,
	private val viewModel: SignInViewModel,
	private val scope: CoroutineScope,
	private val isLoading: Boolean,
	private val showSocial: Boolean,
	private val contentState: State<*>,
	private val modifier: InputController,
	private val onAuth: ActivityHost?,
	private val authAction: AuthenticatorRouter
) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, changed: Int) {
		// The same skip rule as the icon lambdas applies: the body is skipped only when the
		// changed bits under 0xB equal 0x2 on a skipping composer.
		if ((changed and 0xB) != 0x2 || !composer.skipping) {
			// The integer keys identify each lambda's group in the composition. The true flag
			// marks the lambda as tracked, so it can restart on its own when its captured state
			// changes.
			val sheetContent = composableLambda(
				composer,
				-724506743,
				true,
				ComposeLambdas(navigator, viewModel, scope, snackbarState, 7)
			)
			val content = composableLambda(
				composer,
				-1333429758,
				true,
				SignInContentLambda(viewModel, isLoading, showSocial, contentState, modifier, onAuth, authAction)
			)
			// Both lambdas are created before this block, so they are remembered against this
			// composer's groups rather than rebuilt inside the layout.
			composer.content {
				ModalBottomSheetLayout(
					// The restartable lambdas run on this composer (their function types do not cast).
					sheetContent = { sheetContent(this, currentComposer, 0) },
					sheetState = snackbarState,
					sheetShape = AppShapes.sheet,
					sheetElevation = 12.dp,
					content = { content(currentComposer, 0) },
				)
			}
		} else {
			composer.skipToGroupEnd()
		}
	}
}
