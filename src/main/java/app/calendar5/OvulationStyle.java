/*
 * Style for an ovulation day: highlight background, semibold text, a label from the ovulation
 * string and a prediction subtitle, with the title taken from the base class's chance. Each string
 * lookup runs inside its own replace group on the Composer it is given, opened before the read and
 * closed after it, so calls must come from within a composition.
 */
package app.calendar5;

import cyvinia.menstruationtracker.fertilityapp.R;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.theme.ThemeColors;
import androidx.compose.ui.text.font.FontWeight;

public final class OvulationStyle extends BaseWidgetStyle {
    /**
     * Shared instance built with HIGH, so its title reads the high-chance string.
     */
    public static final OvulationStyle instance = new OvulationStyle(PregnancyChance.HIGH);

    public OvulationStyle(PregnancyChance pregnancyChance) {
        super(pregnancyChance);
    }

    @Override
    public final long getBackgroundColor() {
        return ThemeColors.HIGHLIGHT_COLOR;
    }

    @Override
    public final FontWeight getTextStyle() {
        FontWeight.Companion companion = FontWeight.Companion;
        return companion.getSemiBold();
    }

    @Override
    public final String buildLabel(Composer composer) {
        Composer composerImpl = composer;
        composerImpl.startReplaceGroup(-781537033);
        String label = StringResources_androidKt.stringResource(R.string.common_ovulation, composerImpl, 0);
        composerImpl.endReplaceGroup();
        return label;
    }

    @Override
    public final String buildSubtitle(Composer composer) {
        Composer composerImpl = composer;
        composerImpl.startReplaceGroup(-1365442836);
        String subtitle = StringResources_androidKt.stringResource(R.string.widget_calendar_title_prediction, composerImpl, 0);
        composerImpl.endReplaceGroup();
        return subtitle;
    }
}
