/*
 * Renders one of three onboarding UI pieces picked by a fixed mode. Each piece is paired with a
 * ScreenActionFunction built with the same mode number, so the popup gets the retry action, the
 * back icon the back action and the skip text the skip action. Only the popup branch checks the
 * change flags to skip recomposition; both button branches redraw on every call.
 */
package onboarding2

import app.onboarding.ui.ErrorPopupContent
import app.runtime.UiComposer
import app.runtime.UiComposerImpl
import app.theme.AppColors
import app.ui.ActionButtonDefaults
import app.ui.IconActionButton
import app.ui.TextActionButton

/**
 * Content of the onboarding screen parts: [mode] 0 renders the error popup inside the bottom sheet,
 * 1 the back button and otherwise the skip button, both shown with animated visibility.
 */
internal class AnimatedVisibilityContent(
    private val viewModel: OnboardingViewModel,
    private val mode: Int
) : (Any, UiComposer, Int) -> Unit {

    override fun invoke(
        scope: Any,
        composer: UiComposer,
        changed: Int
    ) {
        when (mode) {
            0 -> {
                // When the masked change flags equal 16 and the composer is skipping, the popup
                // group is skipped and no new action object is made.
                if ((changed and 0x51) == 16 && (composer as UiComposerImpl).skipping) {
                    (composer as UiComposerImpl).skipToGroupEnd()
                } else {
                    ErrorPopupContent(ScreenActionFunction(0, viewModel), composer, 0)
                }
            }
            1 -> IconActionButton(
                ScreenActionFunction(1, viewModel),
                null,
                false,
                null,
                null,
                OnboardingLambdas.backIcon,
                composer,
                196608,
                30
            )
            else -> {
                val onClickHandler = ScreenActionFunction(2, viewModel)

                // Skip button text uses the main primary color
                val contentColor = ActionButtonDefaults.textColors(
                    AppColors.C1,
                    composer
                )

                // Clicking runs the skip action, which logs the current screen's skip event and
                // then shows the next screen.
                TextActionButton(
                    onClickHandler,
                    null,
                    false,
                    null,
                    contentColor,
                    null,
                    null,
                    null,
                    null,
                    OnboardingLambdas.skipText,
                    composer,
                    805306368,
                    494
                )
            }
        }
    }
}
