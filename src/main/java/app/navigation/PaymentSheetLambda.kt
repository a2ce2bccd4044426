/*
 * Renders one of several Compose screens from a single class that holds seven untyped values and
 * an integer selector. invoke dispatches on onSheetAction: 0 shows a route screen, 1 lays out a
 * paywall inside a BoxWithConstraintsScope, and any other value goes to sheetContent. sheetContent
 * shows authentication sheets for selector 2 and number or time picker sheets for every other
 * value. Each branch casts the seven fields to different types, so whoever builds an instance must
 * pass values that match the selector, or composition fails with a ClassCastException.
 * MutableState values are read during composition, so changing them recomposes the affected
 * branch.
 */
@file:Suppress("UNCHECKED_CAST")

package app.navigation

import android.content.Context
import android.content.res.Resources
import android.text.format.DateFormat
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.AuthActions
import app.auth.AuthViewModel
import app.authsheets.LoginSheet
import app.authsheets.RegisterSheet
import app.authstate.AuthSheet
import app.authstate.AuthState
import app.billing.Plan
import app.callbacks.EventActions
import app.clicks.ClickActions
import app.components.NumberPickerState
import app.components.PagerIndicator
import app.components.TimePickerState
import app.confirmation.ConfirmationSheet
import app.credentials.SignInClient
import app.dismiss.DismissActions
import app.events.PaywallEvents
import app.formatters.PickerFormatter
import app.launcher.ResultLauncher
import app.numberpicker.NumberPickerSheet
import app.paywall.ConsumeClick
import app.paywall.PaywallCloseButton
import app.paywall.PaywallPage
import app.paywall.PaywallPlans
import app.paywall.PaywallState
import app.paywall.PaywallViewModel
import app.paywall.PlanTransition
import app.paywall.PurchaseAction
import app.paywall.RestoreAction
import app.paywall.paywallPages
import app.pickeractions.PickerActions
import app.pickers.NumberPickerRequest
import app.pickers.PickerHolder
import app.pickers.TimePickerRequest
import app.plans.PlanContent
import app.route.ArgsRouteScope
import app.route.NavigatorRouteScope
import app.route.RouteScope
import app.screens.RouteScreen
import app.notifications2.SettingsViewModel
import app.sheetactions.SheetActions
import app.signin.SignInAction
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.CoroutineScope

/**
 * The meaning of each field depends on onSheetAction; for example with 1, viewState must be a
 * PaywallState, navState a PaywallEvents, onAction a PagerState and onClose a MutableState of
 * Plan?.
 */
class PaymentSheetLambda(
    val viewState: Any,
    val navState: Any,
    val onAction: Any,
    val onCancel: Any,
    val onRetry: Any,
    val onBack: Any,
    val onClose: Any,
    // Selects which of the content blocks this instance renders.
    val onSheetAction: Int,
) {

    /**
     * Called from invoke for every selector other than 0 and 1; it switches on onSheetAction again
     * to choose between the auth sheets and the picker sheets.
     */
    @Composable
    fun sheetContent(scope: ColumnScope) {
        when (onSheetAction) {
            2 -> {
                val viewModel = viewState as AuthViewModel
                // The sheet value picks which auth sheet is shown, and reading it here makes the
                // Box recompose when it changes.
                val sheet = navState as MutableState<AuthSheet?>
                val authState = onAction as MutableState<AuthState>
                val launcher = onCancel as ResultLauncher
                val client = onRetry as SignInClient
                val coroutineScope = onBack as CoroutineScope
                val sheetState = onClose as ModalBottomSheetState
                Box(Modifier.defaultMinSize(minWidth = 1.dp)) {
                    when (sheet.value) {
                        // While no auth sheet is chosen, a 180dp spacer still gives the bottom
                        // sheet a height.
                        null -> Spacer(Modifier.height(180.dp))
                        AuthSheet.LOGIN -> {
                            // authState.value is read inside the branch, so only the visible sheet
                            // depends on auth state changes.
                            val isLoading = authState.value.isLoading
                            val signInAction = SignInAction(launcher, viewModel, client)
                            LoginSheet(isLoading, signInAction, SheetActions(coroutineScope, viewModel, sheetState, 20))
                        }
                        AuthSheet.REGISTER -> {
                            val isLoading = authState.value.isLoading
                            RegisterSheet(isLoading, AuthActions(0, viewModel), NavigationActions(6, viewModel))
                        }
                        AuthSheet.CONFIRMATION -> {
                            val email = authState.value.email
                            // A missing email is passed to the confirmation sheet as an empty
                            // string rather than null.
                            ConfirmationSheet(email ?: "", AuthActions(1, viewModel))
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                // Both holders have the same type; their current values are cast to a number
                // request and a time request below.
                val numberPickerHolder = viewState as PickerHolder
                val timePickerHolder = navState as PickerHolder
                val coroutineScope = onAction as CoroutineScope
                val viewModel = onCancel as SettingsViewModel
                val sheetState = onRetry as ModalBottomSheetState
                val resources = onBack as Resources
                val context = onClose as Context
                // A bottom sheet needs content with a height to open.
                Box(Modifier.defaultMinSize(minHeight = 1.dp)) {
                    // The number and time requests are checked separately, so if both are set,
                    // both sheets are composed inside the same Box.
                    val numberPicker = numberPickerHolder.current as NumberPickerRequest?
                    if (numberPicker != null) {
                        val title = stringResource(numberPicker.titleRes)
                        // The request's values are turned into a List before they go into
                        // NumberPickerState.
                        val values = numberPicker.values.toList()
                        val selected = numberPicker.selected
                        val pickerState = NumberPickerState(selected, title, values)
                        val modifier = a_2.q(Modifier)
                        NumberPickerSheet(
                            pickerState,
                            PickerActions(coroutineScope, viewModel, numberPicker, sheetState, 15),
                            DismissActions(5, sheetState, coroutineScope),
                            modifier,
                            PickerFormatter(numberPicker, resources, 1)
                        )
                    }
                    val timePicker = timePickerHolder.current as TimePickerRequest?
                    if (timePicker != null) {
                        val title = stringResource(timePicker.titleRes)
                        // The 12- or 24-hour choice is read from the system setting through the
                        // context on each composition of this branch.
                        val is24HourFormat = DateFormat.is24HourFormat(context)
                        val time = timePicker.time
                        TimePickerSheet(
                            TimePickerState(title, time, is24HourFormat),
                            PickerActions(coroutineScope, viewModel, timePicker, sheetState, 16),
                            DismissActions(6, sheetState, coroutineScope),
                            a_2.q(Modifier)
                        )
                    }
                }
            }
        }
    }

    /**
     * The receiver's type also depends on the selector: a route scope for 0, a
     * BoxWithConstraintsScope for 1 and a ColumnScope for any other value.
     */
    @Composable
    operator fun invoke(receiver: Any) {
        when (onSheetAction) {
            0 -> {
                // The same receiver is cast to RouteScope, ArgsRouteScope and NavigatorRouteScope,
                // so it must implement all three.
                val scope = receiver as RouteScope
                val argsScope = scope as ArgsRouteScope
                // id, isNew and mode are taken from the current args value and passed to
                // RouteScreen as plain values.
                val id = argsScope.args.value.id
                val args = argsScope.args
                val isNew = args.value.isNew
                val mode = args.value.mode
                val navigatorScope = scope as NavigatorRouteScope
                val viewModel = viewState as ScreenViewModel
                // The six callbacks are passed to RouteScreen in field order, from navState
                // through onClose.
                val function = navState as (Any?) -> Unit
                val function1 = onAction as () -> Unit
                val function2 = onCancel as () -> Unit
                val function3 = onRetry as () -> Unit
                val function4 = onBack as () -> Unit
                val function5 = onClose as () -> Unit
                RouteScreen(
                    id, isNew, mode, viewModel, navigatorScope.navigator,
                    function, function1, function2, function3, function4, function5
                )
            }
            1 -> with(receiver as BoxWithConstraintsScope) {
                // Compact layout when less than 740dp of height is available
                val isCompact = maxHeight < 740.dp
                // Drawn first and anchored top-start, so everything composed after it in the box
                // paints over it; the null content description marks it as decorative.
                val background = painterResource(2131231147)
                Image(
                    painter = background,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.TopStart)
                )
                val state = viewState as PaywallState
                val events = navState as PaywallEvents
                // The close button fades in and out as state.showClose changes, and sits in the
                // top-end corner with its own padding.
                AnimatedVisibility(
                    visible = state.showClose,
                    modifier = a_2.A(Modifier).padding(top = 16.dp, end = 8.dp).align(Alignment.TopEnd),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    PaywallCloseButton(events)
                }
                val pagerState = onAction as PagerState
                val viewModel = onCancel as PaywallViewModel
                val planState = onRetry as MutableState<*>
                val priceState = onBack as MutableState<*>
                val selectedPlan = onClose as MutableState<Plan?>
                // The upper column and the plan area split the height by weight: 0.45 and 0.55
                // when compact, 0.55 and 0.45 otherwise, after the 24dp spacer and PaywallPlans
                // take their fixed share.
                Column(
                    modifier = a_2.B(Modifier.align(Alignment.TopCenter)).padding(top = 46.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .weight(if (isCompact) 0.45f else 0.55f, true)
                            .padding(bottom = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Inside the upper column the spacers share the leftover height by weight;
                        // in the normal layout 0.2, 0.3, 0.4 and 0.1 add up to 1.0, while in the
                        // compact layout the first spacer is dropped and 0.3 of the remaining 0.8
                        // gives about 37.5%.
                        if (!isCompact) {
                            Spacer(Modifier.weight(0.2f, true))
                        }
                        Text(
                            text = stringResource(R.string.payment_choose_plan),
                            modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 32.dp),
                            color = LocalContentColor.current,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.36.sp,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h5
                        )
                        Spacer(Modifier.weight(0.3f, true))
                        // The interaction source is remembered so the same instance survives
                        // recomposition; with no indication, taps on the pager show no ripple.
                        val interactionSource = remember { MutableInteractionSource() }
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxWidth(1f).clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = ClickActions(19, viewModel)
                            )
                        ) { page ->
                            PaywallPage(page)
                        }
                        Spacer(Modifier.weight(0.4f, true))
                        // The indicator's page count comes from paywallPages.size, and PaywallPage
                        // receives the page index.
                        PagerIndicator(pagerState, paywallPages.size, activeColor = LocalContentColor.current)
                        Spacer(Modifier.weight(0.1f, true))
                    }
                    // When state.plans changes, the plan area animates between old and new content
                    // using PlanTransition.instance.
                    AnimatedContent(
                        targetState = state.plans,
                        modifier = Modifier.weight(if (isCompact) 0.55f else 0.45f, true),
                        transitionSpec = PlanTransition.instance,
                        label = ""
                    ) { plans ->
                        PlanContent(plans, planState, priceState, events, viewModel, selectedPlan)
                    }
                    Spacer(Modifier.height(24.dp))
                    // trialDays is null when no plan is selected.
                    val plan = selectedPlan.value
                    val trialDays = plan?.trialDays
                    PaywallPlans(
                        state.plans,
                        trialDays,
                        PurchaseAction(selectedPlan, viewModel, events, 0),
                        EventActions(events, 4),
                        EventActions(events, 5),
                        RestoreAction(events, 0),
                        Modifier.padding(horizontal = 16.dp)
                    )
                }
                // Composed last, so while state.isLoading is true the full-size box and spinner
                // are drawn on top of the whole paywall.
                if (state.isLoading) {
                    Box(
                        modifier = Modifier.fillMaxSize().clickable(enabled = false, onClick = ConsumeClick.instance),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
            // Selector 2 and all other values both go to sheetContent, which tells them apart
            // itself.
            2 -> sheetContent(receiver as ColumnScope)
            else -> sheetContent(receiver as ColumnScope)
        }
    }
}
