/*
 * Renders one onboarding phase as an animated-content lambda taking (scope, target phase,
 * composer, changed). It casts the target to PlanStep and shows that step's textRes string as
 * centred, semi-bold headlineSmall text across the full width. A single shared INSTANCE is exposed
 * for reuse.
 */
package app.onboarding6

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer as o_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle as P_2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.compose.util.content

/** Animated content showing the text of the target phase across the full width. */
class PhaseTextContent : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, targetPhase: Any?, composer: Any?, changed: Any?): Any? {
        // Throws ClassCastException when the target state is not a PlanStep.
        val phase = targetPhase as PlanStep
        (composer as o_2).content {
            val text = stringResource(phase.textRes)
            val style: P_2 = MaterialTheme.typography.headlineSmall
            Text(text, Modifier.fillMaxWidth(1.0f), fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center, style = style)
        }
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = PhaseTextContent()
    }
}
