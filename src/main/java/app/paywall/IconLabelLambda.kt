/*
 * Replays an icon-plus-text label call, rendering it through UiHelpers or AppHelpers depending on
 * which public constructor built the instance. Both targets get the same arguments in the same
 * order, so only the implementation differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.paywall

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.util3.AppHelpers
import app.util2.UiHelpers

/**
 * The primary constructor is private, so variant is only ever 0 or 1. The else branch in
 * renderLabel therefore always means variant 1.
 */
class IconLabelLambda private constructor(
    private val iconRes: Int,
    private val modifier: Modifier,
    private val text: String,
    private val changed: Int,
    private val variant: Int,
    private val extra: Int,
) : Function2<Composer, Int, Unit> {
    // The argument order selects which label is rendered.
    constructor(
        iconRes: Int,
        modifier: Modifier,
        text: String,
        changed: Int,
        extra: Int,
    ) : this(iconRes, modifier, text, changed, 1, extra)

    /**
     * Kotlin chooses between the two constructors by argument types. IconLabelLambda("Hi", m, res,
     * 0, 0) lands here with variant 0, while IconLabelLambda(res, m, "Hi", 0, 0) uses the one
     * above with variant 1.
     */
    constructor(
        text: String,
        modifier: Modifier,
        iconRes: Int,
        changed: Int,
        extra: Int,
    ) : this(iconRes, modifier, text, changed, 0, extra)

    fun renderLabel(
        composer: Composer,
        changed: Int,
    ) {
        val q = updateChangedFlags(this.changed or 1)
        when (variant) {
            0 -> {
                UiHelpers.IconLabel(
                    iconRes,
                    q,
                    extra,
                    composer,
                    modifier,
                    text,
                )
            }

            else -> {
                AppHelpers.IconLabel(
                    iconRes,
                    q,
                    extra,
                    composer,
                    modifier,
                    text,
                )
            }
        }
    }

    override fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        renderLabel(p1, p2)
    }
}
