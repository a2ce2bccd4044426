/*
 * Builds a modal for one cycle day: a colored "Day N" label, the day's date without its year, a
 * bold title, and a centered grid of symptom circles. LoggedSymptomsModal works out the label
 * colors from the day's phase and the date text from the locale. Both are cached with remember,
 * keyed on their inputs, and the grid is handed to LoggedSymptomsGrid. The top-level dp sizes are
 * shared by the grid layout.
 */
package app.ui.loggedsymptoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.text.style.TextAlign
import quiz.Symptom
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cycle.model.CycleDayType
import app.picker.ComposeComponents
import app.theme.AppColors
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * Each circle is 76dp, so with the 16dp horizontal gap every extra circle in a row needs 92dp.
 */
val circleSize = 76f.dp
val gap = 16f.dp
val smallGap = 4f.dp
val itemGap = 24f.dp

@Composable
fun LoggedSymptomsModal(viewState: LoggedSymptomsModalViewState, modifier: Modifier = Modifier) {
    // Background color of the day label and the color of its text
    val (backgroundColor, textColor) = remember(viewState.cycleDay.phase) {
        // The two menstruation phases share the period color and the two fertility phases share
        // the fertile color. Any other phase uses neutral at 40% alpha. Because remember is keyed
        // on the phase, the pair is rebuilt only when the phase changes.
        when (viewState.cycleDay.phase) {
            CycleDayType.Menstruation, CycleDayType.FakeMenstruation -> Color(AppColors.period) to Color.White
            CycleDayType.FertilityBeforeOvu, CycleDayType.FertilityAfterOvu -> Color(AppColors.fertile) to Color.Black
            CycleDayType.Ovulation -> Color(AppColors.ovulation) to Color.White
            else -> Color(AppColors.neutral).copy(alpha = 0.4f) to Color.Black
        }
    }

    val locale = ComposeComponents.rememberLocale()
    // getLocalizedDateTimePattern with a null time style gives the locale's long date-only
    // pattern. The regex then strips the year letter along with the separators next to it, or a
    // quoted 'de' before it, so "MMMM d, y" becomes "MMMM d". The result is recomputed only when
    // the locale or the date changes.
    val formattedDate = remember(locale, viewState.cycleDay.date) {
        val dateTimePattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
            FormatStyle.LONG,
            null,
            IsoChronology.INSTANCE,
            locale
        )
        // Localized long date pattern with the year part removed
        val localDateFormatter = DateTimeFormatter.ofPattern(
            dateTimePattern.replace("((\\s?'\\s?de\\s?'\\s?)|[^dM]*)y[^dM]*".toRegex(), ""),
            locale
        )
        localDateFormatter.format(viewState.cycleDay.date)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // cycleIndex is zero-based, so index 0 shows as day 1.
        Text(
            text = stringResource(R.string.day_n, viewState.cycleDay.cycleIndex + 1),
            modifier = Modifier
                .background(backgroundColor, RoundedCornerShape(8.dp))
                .padding(horizontal = 8.dp),
            color = textColor,
            fontSize = 11.sp,
        )
        Text(
            text = formattedDate,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = stringResource(R.string.logged_symptoms),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge,
        )
        BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
            LoggedSymptomsGrid(viewState)
        }
    }
}

/** The day's logged symptoms, rows of [circleSize] circles, each over its symptom's name. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LoggedSymptomsGrid(viewState: LoggedSymptomsModalViewState) {
    // FlowRow wraps the circles onto as many rows as the width needs. Each row is centered with
    // 16dp between circles, and rows are 24dp apart.
    FlowRow(
        Modifier.fillMaxWidth().padding(horizontal = gap),
        horizontalArrangement = Arrangement.spacedBy(gap, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(itemGap),
    ) {
        viewState.symptoms.forEach { symptom ->
            Column(Modifier.width(circleSize), horizontalAlignment = Alignment.CenterHorizontally) {
                Box(Modifier.size(circleSize).background(Color(AppColors.neutral).copy(alpha = 0.4f), CircleShape))
                // The view state holds its symptoms as Any, so every element must be a
                // quiz.Symptom or this cast throws.
                Text((symptom as Symptom).title, Modifier.padding(top = smallGap), fontSize = 11.sp, textAlign = TextAlign.Center)
            }
        }
    }
}
