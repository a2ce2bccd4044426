package app.calendar5;

import cyvinia.menstruationtracker.fertilityapp.R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.theme.ThemeColors;
import helpers.HashCombiner;
import textstyle.ColorModifier;

/**
 * Ovulation always uses the highlight colour and text, whatever chance is passed in. The shared
 * instance uses HIGH.
 */
public final class OvulationStyle extends BaseWidgetStyle {
    public static final OvulationStyle instance = new OvulationStyle(PregnancyChance.HIGH);

    public OvulationStyle(PregnancyChance pregnancyChance) {
        super(pregnancyChance);
    }

    @Override
    public final long getBackgroundColor() {
        return ThemeColors.HIGHLIGHT_COLOR;
    }

    @Override
    public final ColorModifier getTextStyle() {
        ColorModifier companion = ColorModifier.Companion;
        return ColorModifier.HIGHLIGHT;
    }

    @Override
    public final String buildLabel(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Label comes from the common ovulation string.
        return HashCombiner.stringResourceInGroup(composerImpl, -781537033, R.string.common_ovulation, composerImpl, false);
    }

    @Override
    public final String buildSubtitle(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Unlike the base style, which returns null, ovulation adds a prediction subtitle.
        return HashCombiner.stringResourceInGroup(composerImpl, -1365442836, R.string.widget_calendar_title_prediction, composerImpl, false);
    }
}
