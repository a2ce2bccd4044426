package app.calendar5;

import cyvinia.menstruationtracker.fertilityapp.R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import helpers.HashCombiner;

/**
 * Period keeps the base colours and has no subtitle; only its label differs. The shared instance
 * uses LOW.
 */
public final class PeriodStyle extends BaseWidgetStyle {
    public static final PeriodStyle instance = new PeriodStyle(PregnancyChance.LOW);

    public PeriodStyle(PregnancyChance pregnancyChance) {
        super(pregnancyChance);
    }

    @Override
    public final String buildLabel(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        return HashCombiner.stringResourceInGroup(composerImpl, 1489769669, R.string.common_period, composerImpl, false);
    }
}
