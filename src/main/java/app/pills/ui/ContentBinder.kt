/*
 * Holds every argument of one MediaContent6.render call and replays that call each time the lambda
 * is invoked with a Composer and an int.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.pills.ui

import androidx.compose.runtime.updateChangedFlags

import app.items.ItemAlignmentProvider
import app.items.ItemSizeProvider
import app.items.Modifier2
import app.media.MediaContent6
import app.runtime.Composer
import app.screen.ColorTheme
import app.screen.ComposeModifier
import app.screen.TextStyle2
import app.ui3.Alignment
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class ContentBinder(
    val options: Modifier2,
    val owner: ItemState,
    val scope: ComposeModifier,
    val enabled: Boolean,
    val visible: Boolean,
    val params: Alignment,
    val clipped: Boolean,
    val mode: Int,
    val insets: ItemSizeProvider,
    val theme: ColorTheme,
    val alignment: ItemAlignmentProvider,
    val style: TextStyle2,
    val onChange: Function1<Any?, Any?>,
    val flagsA: Int,
    val flagsB: Int,
    val flagsC: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(
        v1: Any?,
        v2: Any?,
    ) {
        (v2 as Number).toInt()
        // The first argument must be a Composer or the cast throws. flagsA gets its lowest bit
        // forced on before updateChangedFlags, flagsB goes through updateChangedFlags as is, and
        // flagsC is passed untouched. The second argument is only cast to Number.
        MediaContent6
            .render(
                options,
                owner,
                scope,
                enabled,
                visible,
                params,
                clipped,
                mode,
                insets,
                theme,
                alignment,
                style,
                onChange,
                v1 as Composer,
                updateChangedFlags(flagsA or 1),
                updateChangedFlags(flagsB),
                flagsC,
            )
    }
}
