/*
 * Stores the arguments of one of two composable calls so the call can be run again later. Each
 * public constructor packs its arguments into the shared generic fields and sets a kind. invoke
 * unpacks a Composer and an integer, then calls content. content switches on kind, casts each
 * field back to the type its constructor stored, and calls either AnimatedVisibilityHelper.show or
 * ListContent.render.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.compose.transition

import androidx.compose.runtime.updateChangedFlags

import kotlinx.collections.immutable.ImmutableList as ContentList
import app.content3.TransitionHolder
import app.pills.ui.ItemState
import listing.ListContent
import androidx.compose.runtime.Composer
import slot.ContentSlot
import app.screen.Color2
import app.screen.ComposeModifier
import androidx.compose.ui.Modifier as Modifier2
import app.util2.AnimatedVisibilityHelper

// Restart lambda for two composables; kind 0 is the transition variant, kind 1 the list variant.
class ContentLambda private constructor(
    val kind: Int,
    val target: Any?,
    val content: (Any?) -> Any?,
    val modifier: Modifier2,
    val state: Any?,
    val style: Any?,
    val params: Any?,
    val source: Any?,
    val block: (Any?, Any?) -> Any?,
    val changed: Int,
    val flags: Int) : (Any?, Any?) -> Any? {

    /**
     * Builds the kind 1 list variant. The list goes into target, the item state, color and
     * modifier go into state, style and params, and the immutable list goes into source.
     */
    constructor(
        list: List<*>,
        content: (Any?) -> Any?,
        modifier: Modifier2,
        state: ItemState,
        style: Color2,
        params: ComposeModifier,
        source: ContentList<*>,
        block: (Any?, Any?) -> Any?,
        changed: Int,
        flags: Int) : this(1, list, content, modifier, state, style, params, source, block, changed, flags)

    /**
     * Builds the kind 0 transition variant. enter and exit are stored in state and style, params
     * stays null, and the slot is kept in source.
     */
    constructor(
        holder: TransitionHolder,
        content: (Any?) -> Any?,
        modifier: Modifier2,
        enter: EnterTransition,
        exit: ExitTransition,
        block: (Any?, Any?) -> Any?,
        slot: ContentSlot,
        changed: Int,
        flags: Int) : this(0, holder, content, modifier, enter, exit, null, slot, block, changed, flags)

    override fun invoke(p1: Any?, p2: Any?) {
        // Throws ClassCastException if the first argument is not a Composer or the second is not a
        // Number.
        content(p1 as Composer, (p2 as Number).toInt())
    }

    fun content(composer: Composer, changedBits: Int) {
        // The primary constructor is private, so only kinds 0 and 1 can exist and else covers
        // exactly the list variant.
        when (kind) {
            0 -> {
                val holder = target as TransitionHolder
                val enter = state as EnterTransition
                val exit = style as ExitTransition
                com.amplifyframework.auth.cognito.actions.a_2.z(params)
                val slot = source as ContentSlot
                // changed or 0x1 sets bit 0 of the captured mask before updateChangedFlags runs
                // (for example 0x6 becomes 0x7), while flags passes through unchanged. Both
                // branches do the same.
                AnimatedVisibilityHelper.show(
                    holder,
                    content,
                    modifier,
                    enter,
                    exit,
                    block,
                    slot,
                    composer,
                    updateChangedFlags(changed or 0x1),
                    flags)
            }
            else -> ListContent.render(
                target as List<*>,
                content,
                modifier,
                state as ItemState,
                style as Color2,
                params as ComposeModifier,
                source as ContentList<*>,
                block,
                composer,
                updateChangedFlags(changed or 0x1),
                flags)
        }
    }

}
