/*
 * Holds 42 Long colour values and one f0_2. Seven select functions pick among them with one shared
 * precedence: palette false decides first, then selected, then text, and the last field is used
 * when palette is true and both other flags are false. Each select function reads its own four
 * fields, and no field serves two functions. equals and hashCode walk all 43 constructor values in
 * constructor order, so a field added to the constructor has to go into both if equal objects are
 * to keep equal hashes.
 */
package app.ui

import O.f0_2

/**
 * motionScheme is the only non-Long value and sits eleventh, between enabledInnerFill and
 * enabledInnerBorder; equals and hashCode visit it at that same position.
 */
class StateColors(
    val selectedOuterRing: Long,
    val selectedInnerFill: Long,
    val selectedInnerBorder: Long,
    val selectedContent: Long,
    val disabledOuterRing: Long,
    val disabledInnerFill: Long,
    val disabledInnerBorder: Long,
    val disabledContent: Long,
    val enabledOuterRing: Long,
    val enabledInnerFill: Long,
    val motionScheme: f0_2,
    val enabledInnerBorder: Long,
    val enabledContent: Long,
    val disabledIconColor: Long,
    val selectedBorderColor: Long,
    val enabledBorderColor: Long,
    val enabledPrimaryAccent: Long,
    val secondaryLabelIdle: Long,
    val enabledIconColor: Long,
    val disabledButtonBorder: Long,
    val disabledBorderColor0B: Long,
    val disabledBorderColor20: Long,
    val rangeStopGray: Long,
    val panelSurface: Long,
    val disabledSurface: Long,
    val sheetSurface: Long,
    val menuItemPressedBg: Long,
    val cardSurfaceElevated: Long,
    val disabledAlphaBg: Long,
    val checkColorEnabled: Long,
    val checkColorDisabled: Long,
    val surfaceGlassAlpha: Long,
    val statusSurfaceSubtle: Long,
    val textFieldBg: Long,
    val textFieldButtonBg: Long,
    val accentThumbColor: Long,
    val surface37: Long,
    val surface38: Long,
    val stateColor39: Long,
    val stateColor40: Long,
    val stateColor41: Long,
    val stateColor42: Long,
    val borderOrIconSelected: Long
) {
    /**
     * Example: palette true, selected false and text true return panelSurface. Palette false
     * returns sheetSurface whatever the other two flags are, since that branch is checked first.
     */
    fun selectContainerColor(palette: Boolean, selected: Boolean, text: Boolean): Long = when {
        !palette -> sheetSurface
        selected -> menuItemPressedBg
        text -> panelSurface
        else -> disabledSurface
    }

    /**
     * With palette true, selected outranks text: both true return enabledIconColor, and text alone
     * returns enabledBorderColor.
     */
    fun selectIconColor(palette: Boolean, selected: Boolean, text: Boolean): Long = when {
        !palette -> secondaryLabelIdle
        selected -> enabledIconColor
        text -> enabledBorderColor
        else -> enabledPrimaryAccent
    }

    /**
     * With palette true, selected returns checkColorDisabled, and neither flag returns
     * disabledAlphaBg.
     */
    fun selectTextColor(palette: Boolean, selected: Boolean, text: Boolean): Long = when {
        !palette -> checkColorEnabled
        selected -> checkColorDisabled
        text -> cardSurfaceElevated
        else -> disabledAlphaBg
    }

    /**
     * The four fields do not follow their numbering: palette false gives surface38, and palette
     * true with neither flag gives surface37.
     */
    fun selectBorderColor(palette: Boolean, selected: Boolean, text: Boolean): Long = when {
        !palette -> surface38
        selected -> stateColor39
        text -> accentThumbColor
        else -> surface37
    }

    /**
     * Of the three flags, only selected reaches borderOrIconSelected, and only when palette is
     * true.
     */
    fun selectBorderColorOrIcon(palette: Boolean, selected: Boolean, text: Boolean): Long = when {
        !palette -> stateColor42
        selected -> borderOrIconSelected
        text -> stateColor40
        else -> stateColor41
    }

    /**
     * Identity returns true at once; otherwise each field is compared in constructor order, and
     * the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // An argument that is not a StateColors, null included, falls through to false.
        if (other != null && other is StateColors) {
            if (!q0.A_2.c(selectedOuterRing, other.selectedOuterRing)) return false
            if (!q0.A_2.c(selectedInnerFill, other.selectedInnerFill)) return false
            if (!q0.A_2.c(selectedInnerBorder, other.selectedInnerBorder)) return false
            if (!q0.A_2.c(selectedContent, other.selectedContent)) return false
            if (!q0.A_2.c(disabledOuterRing, other.disabledOuterRing)) return false
            if (!q0.A_2.c(disabledInnerFill, other.disabledInnerFill)) return false
            if (!q0.A_2.c(disabledInnerBorder, other.disabledInnerBorder)) return false
            if (!q0.A_2.c(disabledContent, other.disabledContent)) return false
            if (!q0.A_2.c(enabledOuterRing, other.enabledOuterRing)) return false
            if (!q0.A_2.c(enabledInnerFill, other.enabledInnerFill)) return false
            // motionScheme is compared with !=, which calls its equals, while each Long goes
            // through q0.A_2.c.
            if (motionScheme != other.motionScheme) return false
            if (!q0.A_2.c(enabledInnerBorder, other.enabledInnerBorder)) return false
            if (!q0.A_2.c(enabledContent, other.enabledContent)) return false
            if (!q0.A_2.c(disabledIconColor, other.disabledIconColor)) return false
            if (!q0.A_2.c(selectedBorderColor, other.selectedBorderColor)) return false
            if (!q0.A_2.c(enabledBorderColor, other.enabledBorderColor)) return false
            if (!q0.A_2.c(enabledPrimaryAccent, other.enabledPrimaryAccent)) return false
            if (!q0.A_2.c(secondaryLabelIdle, other.secondaryLabelIdle)) return false
            if (!q0.A_2.c(enabledIconColor, other.enabledIconColor)) return false
            if (!q0.A_2.c(disabledButtonBorder, other.disabledButtonBorder)) return false
            if (!q0.A_2.c(disabledBorderColor0B, other.disabledBorderColor0B)) return false
            if (!q0.A_2.c(disabledBorderColor20, other.disabledBorderColor20)) return false
            if (!q0.A_2.c(rangeStopGray, other.rangeStopGray)) return false
            if (!q0.A_2.c(panelSurface, other.panelSurface)) return false
            if (!q0.A_2.c(disabledSurface, other.disabledSurface)) return false
            if (!q0.A_2.c(sheetSurface, other.sheetSurface)) return false
            if (!q0.A_2.c(menuItemPressedBg, other.menuItemPressedBg)) return false
            if (!q0.A_2.c(cardSurfaceElevated, other.cardSurfaceElevated)) return false
            if (!q0.A_2.c(disabledAlphaBg, other.disabledAlphaBg)) return false
            if (!q0.A_2.c(checkColorEnabled, other.checkColorEnabled)) return false
            if (!q0.A_2.c(checkColorDisabled, other.checkColorDisabled)) return false
            if (!q0.A_2.c(surfaceGlassAlpha, other.surfaceGlassAlpha)) return false
            if (!q0.A_2.c(statusSurfaceSubtle, other.statusSurfaceSubtle)) return false
            if (!q0.A_2.c(textFieldBg, other.textFieldBg)) return false
            if (!q0.A_2.c(textFieldButtonBg, other.textFieldButtonBg)) return false
            if (!q0.A_2.c(accentThumbColor, other.accentThumbColor)) return false
            if (!q0.A_2.c(surface37, other.surface37)) return false
            if (!q0.A_2.c(surface38, other.surface38)) return false
            if (!q0.A_2.c(stateColor39, other.stateColor39)) return false
            if (!q0.A_2.c(stateColor40, other.stateColor40)) return false
            if (!q0.A_2.c(stateColor41, other.stateColor41)) return false
            if (!q0.A_2.c(stateColor42, other.stateColor42)) return false
            if (!q0.A_2.c(borderOrIconSelected, other.borderOrIconSelected)) return false
            // Reached only after all 43 comparisons matched.
            return true
        }
        return false
    }

    /**
     * Example: (true, true, true) returns textFieldButtonBg, because selected is tested before
     * text.
     */
    fun selectThumbColor(palette: Boolean, selected: Boolean, text: Boolean): Long = when {
        !palette -> textFieldBg
        selected -> textFieldButtonBg
        text -> surfaceGlassAlpha
        else -> statusSurfaceSubtle
    }

    /**
     * Example: (true, false, false) falls through to disabledBorderColor0B, and (false, true,
     * true) returns disabledBorderColor20.
     */
    fun selectTrailColor(palette: Boolean, selected: Boolean, text: Boolean): Long = when {
        !palette -> disabledBorderColor20
        selected -> rangeStopGray
        text -> disabledButtonBorder
        else -> disabledBorderColor0B
    }

    /**
     * Folds the values in the same order that equals uses, with 31 as the factor. Two steps, for
     * motionScheme and disabledSurface, are written out as (hashCode + result) * 31, and the final
     * field is added without a multiply. Int overflow wraps silently throughout.
     */
    override fun hashCode(): Int {
        // Long.hashCode is the low 32 bits xor the high 32 bits, so a value whose high half is 1
        // and low half is 2 hashes to 3 before the multiply.
        var result = selectedOuterRing.hashCode() * 31
        result = app.compose.transition.T_2.c(selectedInnerFill, result, 31)
        result = app.compose.transition.T_2.c(selectedInnerBorder, result, 31)
        result = app.compose.transition.T_2.c(selectedContent, result, 31)
        result = app.compose.transition.T_2.c(disabledOuterRing, result, 31)
        result = app.compose.transition.T_2.c(disabledInnerFill, result, 31)
        result = app.compose.transition.T_2.c(disabledInnerBorder, result, 31)
        result = app.compose.transition.T_2.c(disabledContent, result, 31)
        result = app.compose.transition.T_2.c(enabledOuterRing, result, 31)
        result = app.compose.transition.T_2.c(enabledInnerFill, result, 31)
        result = (motionScheme.hashCode() + result) * 31
        result = app.compose.transition.T_2.c(enabledInnerBorder, result, 31)
        result = app.compose.transition.T_2.c(enabledContent, result, 31)
        result = app.compose.transition.T_2.c(disabledIconColor, result, 31)
        result = app.compose.transition.T_2.c(selectedBorderColor, result, 31)
        result = app.compose.transition.T_2.c(enabledBorderColor, result, 31)
        result = app.compose.transition.T_2.c(enabledPrimaryAccent, result, 31)
        result = app.compose.transition.T_2.c(secondaryLabelIdle, result, 31)
        result = app.compose.transition.T_2.c(enabledIconColor, result, 31)
        result = app.compose.transition.T_2.c(disabledButtonBorder, result, 31)
        result = app.compose.transition.T_2.c(disabledBorderColor0B, result, 31)
        result = app.compose.transition.T_2.c(disabledBorderColor20, result, 31)
        result = app.compose.transition.T_2.c(rangeStopGray, result, 31)
        result = app.compose.transition.T_2.c(panelSurface, result, 31)
        // disabledSurface is a Long like its neighbours but uses the inline form here, so its
        // share is its Long.hashCode added to result, then times 31.
        result = (disabledSurface.hashCode() + result) * 31
        result = app.compose.transition.T_2.c(sheetSurface, result, 31)
        result = app.compose.transition.T_2.c(menuItemPressedBg, result, 31)
        result = app.compose.transition.T_2.c(cardSurfaceElevated, result, 31)
        result = app.compose.transition.T_2.c(disabledAlphaBg, result, 31)
        result = app.compose.transition.T_2.c(checkColorEnabled, result, 31)
        result = app.compose.transition.T_2.c(checkColorDisabled, result, 31)
        result = app.compose.transition.T_2.c(surfaceGlassAlpha, result, 31)
        result = app.compose.transition.T_2.c(statusSurfaceSubtle, result, 31)
        result = app.compose.transition.T_2.c(textFieldBg, result, 31)
        result = app.compose.transition.T_2.c(textFieldButtonBg, result, 31)
        result = app.compose.transition.T_2.c(accentThumbColor, result, 31)
        result = app.compose.transition.T_2.c(surface37, result, 31)
        result = app.compose.transition.T_2.c(surface38, result, 31)
        result = app.compose.transition.T_2.c(stateColor39, result, 31)
        result = app.compose.transition.T_2.c(stateColor40, result, 31)
        result = app.compose.transition.T_2.c(stateColor41, result, 31)
        result = app.compose.transition.T_2.c(stateColor42, result, 31)
        return borderOrIconSelected.hashCode() + result
    }
}
