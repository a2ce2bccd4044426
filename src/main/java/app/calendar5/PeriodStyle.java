/*
 * Period-day style that keeps the base default color and weight. It overrides only the label,
 * using the period string, and inherits the base class's null subtitle.
 */
package app.calendar5;

import cyvinia.menstruationtracker.fertilityapp.R;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class PeriodStyle extends BaseWidgetStyle {
    /**
     * Shared instance built with LOW, so its title reads the low-chance string.
     */
    public static final PeriodStyle instance = new PeriodStyle(PregnancyChance.LOW);

    public PeriodStyle(PregnancyChance pregnancyChance) {
        super(pregnancyChance);
    }

    @Override
    public final String buildLabel(Composer composer) {
        Composer composerImpl = composer;
        composerImpl.startReplaceGroup(1489769669);
        String label = StringResources_androidKt.stringResource(R.string.common_period, composerImpl, 0);
        composerImpl.endReplaceGroup();
        return label;
    }
}
