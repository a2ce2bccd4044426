/*
 * Builds one of two screen layouts from eight loosely typed values whose meaning depends on the
 * mode, casting each value to the type that layout needs. Mode 0 wraps the onboarding body in a
 * modal bottom sheet whose content is the mode-0 AnimatedVisibilityContent, the error popup with
 * the retry action. Any other mode places the illustrated payment box in a full-size
 * BoxWithConstraints. A value of the wrong type for the chosen mode makes its cast throw
 * ClassCastException.
 */
package onboarding2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.ui.Modifier
import app.billing.ChartStateHolder
import app.billing.PaymentViewModel
import app.flow.StateStream
import app.navigation.Navigator
import app.payment.PaymentFlowViewState
import app.payment.UnlockClickTracker
import app.payment.ui.IllustratedPaymentBoxContent
import app.runtime.MutableValue
import app.runtime.ObservableValue
import app.runtime.UiComposer
import app.runtime.UiComposerImpl
import app.runtime.rememberComposableBlock
import app.sheet.SheetController
import app.theme.AppShapes
import app.ui.OnboardingBodyContent

/**
 * Screen content with two layouts: [mode] 0 renders the onboarding screen inside a modal bottom sheet
 * that hosts the error popup, otherwise the illustrated payment box fills the whole screen.
 */
internal class ModalSheetContent(
    private val sheetStateOrViewState: Any?,
    private val viewModelOrStream: Any?,
    private val navigatorOrPaymentModel: Any?,
    private val state: ObservableValue<*>,
    private val firstCallbackOrValue: Any?,
    private val secondCallbackOrValue: Any?,
    private val thirdCallbackOrTracker: Any?,
    private val fourthCallbackOrValue: Any?,
    private val mode: Int
) : (UiComposer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: UiComposer, changed: Int) {
        when (mode) {
            0 -> {
                // Both branches return early through skipToGroupEnd when the masked change flags
                // equal 2 and the composer is skipping, before any cast is done or any block is
                // made.
                if ((changed and 0xb) == 2 && (composer as UiComposerImpl).skipping) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                    return
                }

                val viewModel = viewModelOrStream as OnboardingViewModel
                val sheetContent = rememberComposableBlock(146791986, AnimatedVisibilityContent(viewModel, 0), composer)
                val sheetState = sheetStateOrViewState as SheetController
                val sheetShape = AppShapes.bottomSheet
                val navigator = navigatorOrPaymentModel as Navigator
                // These four casts are unchecked: only the Function0 type is checked at runtime,
                // so a callback with a different return type would not fail here.
                val onFirst = firstCallbackOrValue as () -> Unit
                val onSecond = secondCallbackOrValue as () -> Unit
                val onThird = thirdCallbackOrTracker as () -> Unit
                val onFourth = fourthCallbackOrValue as () -> Unit

                // The first argument is the sheet content and the block just before the composer
                // is the body drawn behind the sheet. The sheet state passed third controls
                // whether the popup is showing.
                ModalBottomSheetLayout(
                    sheetContent, null, sheetState, false, sheetShape, 0.0f, 0L, 0L, 0L,
                    rememberComposableBlock(
                        1736497771,
                        OnboardingBodyContent(navigator, viewModel, state, onFirst, onSecond, onThird, onFourth),
                        composer
                    ),
                    composer, 805331462, 490
                )
            }
            else -> {
                if ((changed and 0xb) == 2 && (composer as UiComposerImpl).skipping) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                    return
                }

                val modifier = Modifier.fillMaxSize()
                val viewState = sheetStateOrViewState as PaymentFlowViewState
                val stream = viewModelOrStream as StateStream
                val paymentModel = navigatorOrPaymentModel as PaymentViewModel
                val chartState = state as ChartStateHolder
                // The three MutableValue casts use a star projection, so their element types are
                // not checked here.
                val firstValue = firstCallbackOrValue as MutableValue<*>
                val secondValue = secondCallbackOrValue as MutableValue<*>
                val tracker = thirdCallbackOrTracker as UnlockClickTracker
                val fourthValue = fourthCallbackOrValue as MutableValue<*>

                // The payment content block receives all eight values in the same order they were
                // cast above.
                BoxWithConstraints(
                    modifier, null, false,
                    rememberComposableBlock(
                        397960245,
                        IllustratedPaymentBoxContent(
                            viewState, stream, paymentModel, chartState, firstValue, secondValue, tracker, fourthValue
                        ),
                        composer
                    ),
                    composer, 3078, 6
                )
            }
        }
    }
}
