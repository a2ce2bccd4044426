/*
 * Builds the card sections for symptom categories. Both category sections pass a title and a body
 * into TitledSection, which draws an elevated, rounded Material surface and stacks the two slots
 * through TwoSlotColumn. SymptomsColumn hands its children to GridMeasurePolicy, and colorOf turns
 * an optional color int into a Compose Color.
 */
package app.decimal

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface as SurfaceCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import quiz.Dradario
import quiz.Symptom
import quiz.Symptoms

object SymptomComponents {
    /**
     * Vertical padding around each symptom image; the section spacers subtract it so the visible
     * gap under the title keeps its target size.
     */
    internal val spacing = 3.dp
    private val shape = RoundedCornerShape(14.dp)

    @Composable
    fun SymptomCategoryWithSettings(
        category: Dradario,
        onToggleSymptom: (Symptom) -> Unit,
        onSettingsClick: () -> Unit,
        onSettingsButtonPositionChange: (Any) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Holds the latest callback in a State, so the title always reads the current one without
        // the lambda passed to it changing.
        val positionChange = rememberUpdatedState(onSettingsButtonPositionChange)
        TitledSection(
            titleContent = { SettingsCategoryTitle(onSettingsClick, positionChange) },
            spacing = 4.dp - spacing,
            modifier = modifier,
            content = { SettingsCategoryContent(category, onToggleSymptom) },
        )
    }

    @Composable
    fun SymptomCategoryCard(
        category: Symptoms,
        onToggleSymptom: (Symptom) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The spacer is 12dp minus 3dp; the 9dp spacer plus the first image's 3dp top padding
        // gives a 12dp gap below the title.
        TitledSection(
            titleContent = { SymptomCategoryTitle(category) },
            spacing = 12.dp - spacing,
            modifier = modifier,
            content = { SymptomCategoryContent(1, category, onToggleSymptom) },
        )
    }

    @Composable
    fun TitledSection(
        titleContent: @Composable () -> Unit,
        spacing: Dp,
        modifier: Modifier = Modifier,
        border: BorderStroke? = null,
        containerColor: Color = MaterialTheme.colorScheme.surface,
        content: @Composable () -> Unit,
    ) {
        SurfaceCard(
            modifier = modifier,
            shape = shape,
            color = containerColor,
            border = border,
            elevation = 2.dp,
        ) {
            TwoSlotColumn(titleContent, spacing, content)
        }
    }

    // Lays the content out in a grid of equally wide columns.
    @Composable
    fun SymptomsColumn(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
        Layout(content = content, modifier = modifier, measurePolicy = GridMeasurePolicy)
    }

    @Composable
    fun colorOf(value: Int?): Color = remember(value) {
        // A null value maps to Color.Unspecified, and the result is remembered per value.
        if (value != null) Color(value) else Color.Unspecified
    }
}
