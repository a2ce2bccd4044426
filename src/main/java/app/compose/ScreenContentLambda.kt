/*
 * Captures every argument of one MarkdownText call so that the call can be replayed later as a
 * (Composer, Int) function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.MarkdownText
import app.ui.model.Wrapper

class ScreenContentLambda(
    val title: String,
    val modifier: Modifier,
    val duration: Long,
    val enabled: Boolean,
    val colorIndex: Int,
    val checkable: Boolean,
    val width: Int?,
    val shape: TextStyle?,
    val height: Int?,
    val onClick: () -> Unit,
    val selected: Boolean,
    val content: Wrapper,
    val count: Int,
    val expanded: Boolean,
    val onStart: (Any?) -> Unit,
    val onEnd: (Any?) -> Unit,
    val flagsA: Int,
    val flagsB: Int,
    val flagsC: Int,
) : (Composer, Int) -> Unit {

    /**
     * Ignores the changed value it receives and always uses the captured flags; flagsA gets its
     * lowest bit set before updateChangedFlags, while flagsC is passed through unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        MarkdownText(
            title, modifier, duration, enabled, colorIndex, checkable, width, shape, height, onClick,
            selected, content, count, expanded, onStart, onEnd,
            composer, updateChangedFlags(flagsA or 1), updateChangedFlags(flagsB), flagsC,
        )
    }
}
