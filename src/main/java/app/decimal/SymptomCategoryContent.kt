/*
 * Renders a symptom category either as a flat run of selectable symptom images or, through a
 * recursive call, as those same images placed inside the padded four-column grid.
 */
package app.decimal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import quiz.Symptom
import quiz.Symptoms

// Kind 0 renders the symptom items, any other kind wraps them in the padded grid.
@Composable
internal fun SymptomCategoryContent(
    kind: Int,
    category: Symptoms,
    onToggleSymptom: (Symptom) -> Unit,
) {
    when (kind) {
        0 -> {
            // key(symptom.id) ties each item's remembered click lambda to its symptom, so it stays
            // with that symptom when the list reorders.
            category.symptoms.forEach { symptom ->
                key(symptom.id) {
                    // Remembered against onToggleSymptom and the symptom, so each item hands its own symptom on.
                    val onClick = remember(onToggleSymptom, symptom) {
                        { _: Int -> onToggleSymptom(symptom) }
                    }
                    // A null symptom color becomes Color.Unspecified.
                    val effectiveColor = SymptomComponents.colorOf(symptom.color)
                    SelectableImage(
                        id = symptom.id,
                        name = symptom.title,
                        imageRes = symptom.image,
                        isSelected = symptom.isLogged,
                        isEnabled = symptom.isEnabled,
                        onClick = onClick,
                        color = effectiveColor,
                        modifier = Modifier.padding(vertical = SymptomComponents.spacing),
                    )
                }
            }
        }

        else -> {
            // SymptomCategoryCard passes kind 1, so cards always take this branch.
            SymptomComponents.SymptomsColumn(
                modifier = Modifier.fillMaxWidth().padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
            ) {
                // Recurses with kind 0 so each image becomes a direct child of the grid and is
                // measured as one column cell.
                SymptomCategoryContent(0, category, onToggleSymptom)
            }
        }
    }
}
