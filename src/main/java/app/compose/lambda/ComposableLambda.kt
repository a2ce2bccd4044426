/*
 * Wraps a context-menu call as a (Composer, Int) function so it can be passed wherever a
 * composable lambda is expected. invoke forwards straight to render, which hands the menu state,
 * dismiss callback, modifier and menu builder to ValueContent inside composer.content. Both kinds
 * currently draw the same menu.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.lambda

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.contextmenu.ContextMenu as ValueContent
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState as MenuState
import app.compose.util.content

internal class ComposableLambda(
    private val state: MenuState,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val content: ContextMenuScope.() -> Unit,
    private val flags: Int,
    private val extraFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    fun render(composer: Composer, changed: Int) {
        when (kind) {
            // The incoming changed value and the stored flags are not sent on: the source-form call
            // runs through composer.content.
            0 -> composer.content { ValueContent(state, onDismiss, modifier, content) }
            else -> composer.content { ValueContent(state, onDismiss, modifier, content) }
        }
    }

    override fun invoke(p1: Composer, p2: Int) = render(p1, p2)
}
