/*
 * Fills the phase panel from a nullable OvulationState held in a State, and supplies the header of
 * the oral dradario section. Reading viewState.value makes MedicalInfoContent recompose when the
 * state changes. A FullOvulationState shows PhaseDetails and a SingleOvulationState shows
 * PhaseInfo for its periodOrDelay. In both branches a divider and PeriodStatus follow only when
 * periodOrDelay is a Delay, and onInfoClick is passed to that status. OralDradarioHeader writes
 * the info button's measured size into the caller's MutableState.
 */
package app.cycle3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.picker.AutoResizeText
import app.picker.FontSizeRange
import androidx.compose.material3.HorizontalDivider as ThemedDivider
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * Shows the details of the current phase and, when the period is late, the delay status.
 */
@Composable
fun MedicalInfoContent(
    viewState: State<OvulationState?>,
    onInfoClick: () -> Unit
) {
    Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp)) {
        // The subject is nullable. Null, Empty and any other subtype draw nothing, leaving an
        // empty padded Column.
        when (val vs = viewState.value) {
            is FullOvulationState -> {
                PhaseDetails(vs, null, currentComposer, 0, 2)
                vs.periodOrDelay.let {
                    // Any value other than a Delay ends the branch after the phase details, with
                    // no divider.
                    if (it is Delay) {
                        ThemedDivider(modifier = Modifier.padding(vertical = 16.dp))
                        PeriodStatus(it, onInfoClick, null, currentComposer, 0, 4)
                    }
                }
            }
            is SingleOvulationState -> {
                // This branch shows only the single phase, stretched to the full width.
                PhaseInfo(vs.periodOrDelay, Modifier.fillMaxWidth(), currentComposer, 0, 0)
                vs.periodOrDelay.let {
                    if (it is Delay) {
                        ThemedDivider(modifier = Modifier.padding(vertical = 16.dp))
                        PeriodStatus(it, onInfoClick, null, currentComposer, 0, 4)
                    }
                }
            }
            OvulationState.Empty -> Unit
            else -> Unit
        }
    }
}

/**
 * Title row of the oral dradario section with an info button.
 */
@Composable
fun OralDradarioHeader(
    onInfoClick: () -> Unit,
    infoButtonSize: MutableState<IntSize>
) {
    Row(
        modifier = Modifier.padding(start = 24.dp, top = 4.dp, end = 7.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the title the width the icon button leaves over, and the title is held
        // to one line.
        AutoResizeText(
            text = stringResource(R.string.oral_dradario),
            fontSizeRange = FontSizeRange(18.sp, 20.sp),
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
            style = TextStyle.Default
        )
        // The size is written whenever the button's measured size changes, so the caller's state
        // is empty until the first layout.
        IconButton(
            onClick = onInfoClick,
            // The measured size of the button is reported back to the caller.
            modifier = Modifier.onSizeChanged { infoButtonSize.value = it }
        ) {
            Icon(Icons.Outlined.Info, null)
        }
    }
}
