/*
 * Draws the medical info card, which compares cycle and period lengths against a medical range.
 * renderMedicalInfo turns each range status into a note string, gets a styled note for each from
 * rememberTaggedText with the font_weight tag and its style set, and passes both notes and two
 * indicator slots to MedicalInfoCardContent inside a rounded ThemedCard. MedicalInfoSection lays
 * out one titled number with a trailing slot. MedicalNoteText draws a note with a marker painted
 * behind it.
 */
package app.cycle3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.text.rememberTaggedText
import app.text.textResource
import app.ui.components.ThemedCard
import app.ui.indicators.CycleRangeIndicator
import app.ui.indicators.PeriodRangeIndicator
import app.ui.indicators.ValueText
import cyvinia.menstruationtracker.fertilityapp.R

object MedicalInfoComponents {

    @Composable
    fun renderMedicalInfo(
        viewState: MedicalInfoViewState,
        onOpenInfoPoint: (String) -> Unit,
        modifier: Modifier = Modifier
    ) {
        // The when has no else branch, so it must cover every MedicalRangeStatus value, and each
        // status gets its own cycle note string. Delegating with by means the note is read afresh
        // on each recomposition.
        val cycleNote by rememberTaggedText(
            textResource(
                when (viewState.cycleMedicalRangeStatus) {
                    MedicalRangeStatus.Normal -> R.string.medical_info_cycle_normal
                    MedicalRangeStatus.Longer -> R.string.medical_info_cycle_longer
                    MedicalRangeStatus.Shorter -> R.string.medical_info_cycle_shorter
                }
            ),
            arrayOf("font_weight"),
            MedicalInfoStyles.cycleNoteStyles,
            null,
            null
        )
        // Built the same way as the cycle note, but from the period strings and periodNoteStyles.
        val periodNote by rememberTaggedText(
            textResource(
                when (viewState.periodMedicalRangeStatus) {
                    MedicalRangeStatus.Normal -> R.string.medical_info_period_normal
                    MedicalRangeStatus.Longer -> R.string.medical_info_period_longer
                    MedicalRangeStatus.Shorter -> R.string.medical_info_period_shorter
                }
            ),
            arrayOf("font_weight"),
            MedicalInfoStyles.periodNoteStyles,
            null,
            null
        )

        ThemedCard(
            modifier = modifier,
            shape = RoundedCornerShape(16.dp)
        ) {
            MedicalInfoCardContent(
                viewState = viewState,
                onOpenInfoPoint = onOpenInfoPoint,
                cycleNote = cycleNote,
                periodNote = periodNote,
                // Range indicators are hidden while dradario affects the cycle.
                cycleIndicator = {
                    if (!viewState.cycleAffectedByDradario) {
                        // The indicator gets true only for Normal, so Longer and Shorter give
                        // false. When dradario affects the cycle, the slot draws nothing.
                        CycleRangeIndicator(viewState.cycleMedicalRangeStatus == MedicalRangeStatus.Normal)
                    }
                },
                periodIndicator = {
                    if (!viewState.cycleAffectedByDradario) {
                        PeriodRangeIndicator(viewState.periodMedicalRangeStatus == MedicalRangeStatus.Normal)
                    }
                }
            )
        }
    }

    /**
     * Shows the title above a row that holds the value as plain text, a 12 dp gap and the caller's
     * content.
     */
    @Composable
    fun MedicalInfoSection(
        title: String,
        value: Int,
        content: @Composable () -> Unit,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = title,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 13.sp
            )
            // The 28 dp minimum keeps the row the same height even when content draws nothing.
            Row(
                modifier = Modifier.heightIn(min = 28.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ValueText(value.toString())
                Spacer(modifier = Modifier.width(12.dp))
                content()
            }
        }
    }

    /**
     * Draws a note with a marker painted behind it.
     */
    @Composable
    fun MedicalNoteText(
        text: AnnotatedString,
        modifier: Modifier = Modifier
    ) {
        Text(
            text = text,
            modifier = modifier
                .drawBehind(MedicalInfoStyles.noteMarker)
                .padding(start = 14.dp),
            fontSize = 12.sp,
            lineHeight = 16.sp
        )
    }
}
