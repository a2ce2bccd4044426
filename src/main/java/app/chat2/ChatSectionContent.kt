/*
 * Draws either the chats section or a run of selectable symptom images, chosen by mode. Mode 0
 * crossfades between chat UI states keyed by their class, so only a change of state type animates.
 * Other modes lay out each symptom, with gaps taken from a shared float reference.
 */
package app.chat2

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import quiz.Symptom
import app.symptoms.ui.SymptomsScreens
import app.decimal.SelectableImage
import kotlinx.collections.immutable.ImmutableList as ContentList
import kotlin.jvm.internal.Ref

@Composable
fun ChatSectionContent(
    mode: Int,
    spacing: Float,
    content: Any,
    owner: Any,
    extra: Any,
) { when (mode) { 0 -> {
    val state = content as State<ChatsUiState>
    val viewModel = owner as ChatsViewModel

    Box(modifier = Modifier.fillMaxSize().padding(bottom = Dp(spacing))) {
        // Passed on as 48 percent of the screen width, so a 400 dp wide screen gives 192.
        val width = LocalConfiguration.current.screenWidthDp * 0.48F
        // Because ItemTypeKey is the content key, a new value of the same state class updates in
        // place; only a change of class runs the 1000 ms fade.
        updateTransition(state.value, label = "transition").Crossfade(
            modifier = Modifier.fillMaxSize(),
            animationSpec = tween(1000),
            contentKey = ItemTypeKey,
        ) { targetState ->
            ChatsStateContent(targetState, width, viewModel, extra)
        }
    }
} else -> {
    val items = content as ContentList<Symptom>
    val onClick = owner as (Int) -> Unit
    // spacing is passed into each SelectableImage, while the gaps between images come from
    // spacingRef, read during composition.
    val spacingRef = extra as Ref.FloatRef
    items.forEachIndexed { index, symptom ->
        val containerColor = SymptomsScreens.resolveColor(symptom.color)
        SelectableImage(
            symptom.id,
            symptom.title,
            symptom.image,
            symptom.isLogged,
            symptom.isEnabled,
            onClick,
            containerColor,
            Modifier.size(SymptomsScreens.ImageSize),
            Dp(spacing),
            maxLines = 4,
        )
        // Spacer between items, none after the last one
        if (index != items.lastIndex) {
            Spacer(Modifier.size(Dp(spacingRef.element)))
        }
    }
}
} }
