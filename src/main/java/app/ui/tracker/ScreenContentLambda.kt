/*
 * Two factories that capture step arguments in composable lambdas, one rendering WizardScreen and
 * the other WizardContent, with identical parameters.
 */
package app.ui.tracker

import androidx.compose.runtime.Composable
import app.steps.StepViewModel
import app.util2.WizardScreen
import app.wizard.WizardContent
import navigation.Route

/** Composable body that renders [WizardScreen]. */
internal fun ScreenContentLambda(
    viewModelObj: StepViewModel,
    viewModelType: StepViewModel,
    route: Route,
    onClick: () -> Unit
) = @Composable {
    // Both view model parameters are typed StepViewModel and are passed unchanged, in order.
    WizardScreen(viewModelObj, viewModelType, route, onClick)
}

/** Composable body that renders [WizardContent]. */
internal fun StepContentLambda(
    viewModelObj: StepViewModel,
    viewModelType: StepViewModel,
    route: Route,
    onClick: () -> Unit
) = @Composable {
    WizardContent(viewModelObj, viewModelType, route, onClick)
}
