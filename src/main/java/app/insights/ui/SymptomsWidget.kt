/*
 * Renders one day's symptoms as a horizontal row of circular chips, or, when there are none, an
 * emoji, a message and a round action button; while loading it only reserves height. Fill and
 * content colours come from whether the cycle day is pregnancy related and are faded for future
 * dates. Taps go to onFutureDateLog for future dates and otherwise to onOpenSymptoms, with the
 * tapped symptom or null. SymptomsContent wraps the widget, stores the widget's and the button's
 * layout coordinates in one shared state, and reports them together once both are known.
 */
package app.insights.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.insights.ui.PercentTextContent
import app.ui.ThemeColors
import symptoms.SymptomsViewState
import kotlin.math.max

/**
 * Baseline height in dp for a row, and the default button size; a larger button adds half the
 * difference as top padding, e.g. buttonSize 72 gives (72 - 56) / 2 = 8dp.
 */
internal const val rowHeight = 56f

@Composable
fun SymptomsWidget(
    symptomsViewState: SymptomsViewState,
    bottomPadding: Float,
    modifier: Modifier = Modifier,
    horizontalPadding: Float = 16f,
    onOpenSymptoms: (SymptomsViewState, Any?) -> Unit,
    onFutureDateLog: () -> Unit = {},
    buttonSize: Float = rowHeight,
    showContraceptiveMessage: Boolean = false,
    onLayoutCoordinatesUpdate: (LayoutCoordinates) -> Unit = {},
) {
    // Keyed on the state object, so a new SymptomsViewState instance builds a fresh derived value.
    val isFutureDate = remember(symptomsViewState) {
        derivedStateOf { symptomsViewState.isFutureDate }
    }

    val colors = MaterialTheme.colorScheme
    // A null cycleDay fails the == true check, so it falls back to the theme primary colour.
    val containerColor =
        if (symptomsViewState.cycleDay?.isPregnancyRelated() == true) {
            ThemeColors.pregnancyAccent
        } else {
            colors.primary
        }
    // Future dates get a fill at 30% alpha; the result is recomputed only when the flag or the
    // base colour changes.
    val cardBackground = remember(isFutureDate.value, containerColor) {
        if (isFutureDate.value) {
            containerColor.copy(alpha = 0.3f)
        } else {
            containerColor
        }
    }
    // Used as the content colour of the chips and the button, at 50% alpha on future dates.
    val cardOutline = remember(isFutureDate.value, containerColor) {
        if (isFutureDate.value) {
            colors.onPrimary.copy(alpha = 0.5f)
        } else {
            colors.onPrimary
        }
    }

    // Future dates and empty days make the whole widget tappable, without a ripple
    var clickableModifier = if (isFutureDate.value) {
        modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) {
            // The flag is read again from the captured state when the tap happens, not from the
            // value seen at composition.
            if (symptomsViewState.isFutureDate) {
                onFutureDateLog()
            } else {
                onOpenSymptoms(symptomsViewState, null)
            }
        }
    } else {
        modifier
    }
    // Applied to the caller's modifier, not added on top of clickableModifier. A non-empty list on
    // a past or present day gets no whole-widget click, so only the chips respond.
    if (!isFutureDate.value && symptomsViewState.symptoms.isEmpty()) {
        clickableModifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) {
            onOpenSymptoms(symptomsViewState, null)
        }
    }

    // clickableModifier still carries the caller's modifier, so SymptomsContent's position
    // callback sees this Column.
    Column(
        modifier = clickableModifier
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Box(
                modifier = Modifier.padding(
                    top = ((buttonSize - rowHeight) / 2).dp,
                    bottom = bottomPadding.dp
                )
            ) {
                // 60dp, the same as the empty row's minimum height, so switching from loading to
                // the empty message keeps the height.
                if (symptomsViewState.isLoading) {
                    Spacer(Modifier.height((rowHeight + 4).dp))
                } else if (symptomsViewState.symptoms.isEmpty()) {
                    Row(
                        modifier = Modifier
                            .heightIn(min = (rowHeight + 4).dp)
                            .padding(horizontal = horizontalPadding.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Message priority is future-date text, then the state's own message, then
                        // the dradario text, then the generic empty text.
                        val emptyMessage = if (isFutureDate.value) {
                            cyvinia.menstruationtracker.fertilityapp.R.string.symptoms_widget_future_date_msg
                        } else {
                            symptomsViewState.symptomsSigns?.messageRes
                                ?: if (showContraceptiveMessage) {
                                    cyvinia.menstruationtracker.fertilityapp.R.string.symptoms_widget_empty_msg_dradario
                                } else {
                                    cyvinia.menstruationtracker.fertilityapp.R.string.symptoms_widget_empty_msg
                                }
                        }
                        // Weight 1 gives the message all the width left over, which keeps the
                        // action button at the end of the row.
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .padding(end = 8.dp)
                        ) {
                            val emoji = if (isFutureDate.value) "🤷‍♀️" else "👉"

                            Text(
                                emoji,
                                modifier = Modifier.padding(end = 6.dp),
                                style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp)
                            )
                            // emptyMessage is always a string resource id, so the lookup happens
                            // on every recomposition of this branch.
                            Text(
                                stringResource(emptyMessage),
                                lineHeight = 24.sp,
                                style = MaterialTheme.typography.bodyMedium.copy(
                                    color = ThemeColors.textSecondary,
                                    fontWeight = FontWeight.Medium,
                                    letterSpacing = 1.05.sp
                                )
                            )
                        }
                        // Disabled on future dates, so taps there reach the whole-widget clickable
                        // above instead. Its position is reported through
                        // onLayoutCoordinatesUpdate each time it is laid out.
                        ActionButton(
                            onClick = {
                                if (isFutureDate.value) {
                                    onFutureDateLog()
                                } else {
                                    onOpenSymptoms(symptomsViewState, null)
                                }
                            },
                            size = buttonSize,
                            containerColor = cardBackground,
                            contentColor = cardOutline,
                            modifier = Modifier
                                .semantics { role = Role.Button }
                                .onGloballyPositioned { onLayoutCoordinatesUpdate(it) },
                            enabled = !isFutureDate.value,
                        )
                    }
                } else {
                    // Each chip tap reports the tapped symptom as the second argument, unlike the
                    // empty and future paths, which pass null.
                    SymptomsLabel(
                        symptomsViewState = symptomsViewState,
                        onSymptomClick = { state, symptom -> onOpenSymptoms(state, symptom) },
                        onOpenSymptoms = onOpenSymptoms,
                        containerColor = cardBackground,
                        contentColor = cardOutline,
                        modifier = Modifier.fillMaxWidth(),
                        horizontalPadding = horizontalPadding,
                    )
                }
            }
        }
    }
}

@Composable
fun SymptomsContent(
    state: State<SymptomsViewState>,
    showContraceptiveMessage: State<Boolean>,
    onOpenSymptoms: (SymptomsViewState, Any?) -> Unit,
    modifier: Modifier = Modifier,
    onFutureDateLog: () -> Unit,
    onLayoutCoordinatesUpdate: (LayoutCoordinates, LayoutCoordinates) -> Unit,
) {
    // First: widget coordinates, second: action button coordinates
    val coordinatesState: MutableState<Pair<LayoutCoordinates?, LayoutCoordinates?>> = remember {
        // Both halves start as null, so nothing is reported before the first layout pass.
        mutableStateOf(Pair(null, null))
    }
    // Reading the value here subscribes this composable, so each coordinate write recomposes it
    // and re-keys the effect below.
    val coordinates = coordinatesState.value

    // Restarts whenever the pair changes. A later layout of either the widget or the button
    // therefore reports both coordinates again.
    LaunchedEffect(coordinates) {
        val (widgetCoordinates, buttonCoordinates) = coordinatesState.value
        // The button exists only in the empty-symptoms branch, so while loading or while chips are
        // shown the callback is never invoked.
        if (widgetCoordinates != null && buttonCoordinates != null) {
            onLayoutCoordinatesUpdate(widgetCoordinates, buttonCoordinates)
        }
    }

    Box(modifier) {
        // Reading state.value and showContraceptiveMessage.value here means a change to either
        // recomposes the widget.
        SymptomsWidget(
            symptomsViewState = state.value,
            bottomPadding = 24f,
            modifier = Modifier
                .onGloballyPositioned { coordinatesState.value = coordinatesState.value.copy(first = it) }
                .fillMaxWidth(),
            horizontalPadding = 24f,
            onOpenSymptoms = onOpenSymptoms,
            onFutureDateLog = onFutureDateLog,
            showContraceptiveMessage = showContraceptiveMessage.value,
            onLayoutCoordinatesUpdate = { coordinatesState.value = coordinatesState.value.copy(second = it) },
        )
    }
}

@Composable
private fun SymptomsLabel(
    symptomsViewState: SymptomsViewState,
    onSymptomClick: (SymptomsViewState, Any?) -> Unit,
    onOpenSymptoms: (SymptomsViewState, Any?) -> Unit,
    containerColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    horizontalPadding: Float = 16f,
) {
    // The outer padding is reduced by 8dp, clamped at zero. With 24 this gives 16dp, and the first
    // chip's own 4dp margin puts it 20dp from the edge; with 16 the gap is 8 + 4 = 12dp.
    val innerPadding = max(0f, horizontalPadding - 8f)
    // Every chip label inherits this centred 12sp style unless its own Text overrides it.
    ProvideTextStyle(
        MaterialTheme.typography.labelSmall.copy(
            fontSize = 12.sp,
            lineHeight = 16.sp,
            textAlign = TextAlign.Center
        )
    ) {
        LazyRow(
            modifier = modifier,
            contentPadding = PaddingValues(horizontal = innerPadding.dp),
        ) {
            // Each symptom is shown by its toString() text; the whole view state is passed back
            // along with the symptom on tap.
            items(symptomsViewState.symptoms) { symptom ->
                Surface(
                    onClick = { onSymptomClick(symptomsViewState, symptom) },
                    modifier = Modifier.padding(horizontal = 4.dp),
                    shape = CircleShape,
                    color = containerColor,
                    contentColor = contentColor,
                ) {
                    Text(
                        symptom.toString(),
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    )
                }
            }
        }
    }
}

@Composable
internal fun ActionButton(
    onClick: () -> Unit,
    size: Float,
    containerColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // A circular surface with no tonal elevation and no border, so only containerColor sets its
    // look; it keeps its own remembered interaction source.
    Surface(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = CircleShape,

        color = containerColor,
        contentColor = contentColor,
        tonalElevation = 0.dp,
        border = null,
        interactionSource = remember { MutableInteractionSource() },
    ) {
        // The button's size value is passed through unchanged as the percent argument.
        PercentTextContent(percent = size)
    }
}
