/*
 * Compose pieces of the symptom logging screen: a tappable symptom tile, a symptom category's
 * title, and the pill category's title and grid. The pill category, a Dradario, is reshaped into a
 * Symptoms so that SymptomCategoryContent draws it like any other. Its settings button reports
 * where it sits on screen through a callback held in a State.
 */
package app.decimal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cyvinia.menstruationtracker.fertilityapp.R
import quiz.Dradario
import quiz.Symptom
import quiz.Symptoms

/**
 * A symptom to log: a dot filled in its colour (the theme's primary without one) while it is
 * logged, and its name; a tap hands its [id] to [onClick] while it is enabled.
 */
@Composable
fun SelectableImage(
    id: Int,
    name: String,
    imageRes: String,
    isSelected: Boolean,
    isEnabled: Boolean,
    onClick: (Int) -> Unit,
    color: Color,
    modifier: Modifier = Modifier,
    spacing: Dp = 0.dp,
    maxLines: Int = 2,
) {
    // Color.Unspecified means the symptom has no colour of its own.
    val fill = if (color == Color.Unspecified) MaterialTheme.colorScheme.primary else color
    // clickable comes before padding, so the padded area also takes the tap. A disabled tile
    // ignores taps and fades to 40 percent opacity.
    Column(
        modifier.clickable(enabled = isEnabled) { onClick(id) }.alpha(if (isEnabled) 1f else 0.4f).padding(spacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // An unlogged symptom shows a surfaceVariant dot, so the 40 dp circle keeps its place
        // either way.
        Box(Modifier.size(40.dp).background(if (isSelected) fill else MaterialTheme.colorScheme.surfaceVariant, CircleShape))
        Text(name, textAlign = TextAlign.Center, maxLines = maxLines, style = MaterialTheme.typography.labelSmall)
    }
}

/** A symptom category's title and description. */
@Composable
internal fun SymptomCategoryTitle(category: Symptoms) {
    Column(Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, top = 12.dp)) {
        Text(category.title, style = MaterialTheme.typography.titleMedium)
        // An empty description adds no line, so the title stands alone with no blank gap.
        if (category.description.isNotEmpty()) Text(category.description, style = MaterialTheme.typography.bodySmall)
    }
}

/** The pill category's title with its settings button, whose bounds in the root go to [positionChange]. */
@Composable
internal fun SettingsCategoryTitle(onSettingsClick: () -> Unit, positionChange: State<(Any) -> Unit>) {
    Row(Modifier.fillMaxWidth().padding(start = 12.dp, top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.dradario_pill), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        // Runs after each layout pass with the button's bounds in the root. It reads
        // positionChange.value each time, so the newest callback receives the Rect.
        IconButton(onSettingsClick, Modifier.onGloballyPositioned { positionChange.value(it.boundsInRoot()) }) {
            Icon(Icons.Default.Settings, stringResource(R.string.settings_app))
        }
    }
}

/** The pill category's symptoms, in the same grid as any category's. */
@Composable
internal fun SettingsCategoryContent(category: Dradario, onToggleSymptom: (Symptom) -> Unit) {
    // Rebuilds the pill category as a Symptoms with its id, title and symptoms and no description,
    // so the same grid code lays it out.
    SymptomCategoryContent(1, Symptoms(category.id, category.title, "", category.symptoms), onToggleSymptom)
}
