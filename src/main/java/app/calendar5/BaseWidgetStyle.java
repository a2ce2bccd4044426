/*
 * Base for widget styles that carry a PregnancyChance. It supplies the default background color
 * and normal font weight, builds an optional title from the chance's string resource, and leaves
 * the label to subclasses. buildTitle and buildSubtitle each open and close a replace group on the
 * Composer they are given, so both must be called from within a composition.
 */
package app.calendar5;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import app.theme.ThemeColors;
import java.util.Collections;
import androidx.compose.ui.text.font.FontWeight;

public abstract class BaseWidgetStyle implements WidgetStyle {
    /**
     * Chance whose title resource buildTitle reads; the constructor sets it once and nothing here
     * changes it.
     */
    public final PregnancyChance chance;

    public BaseWidgetStyle(PregnancyChance pregnancyChance) {
        this.chance = pregnancyChance;
    }

    @Override
    public long getBackgroundColor() {
        return ThemeColors.DEFAULT_COLOR;
    }

    @Override
    public FontWeight getTextStyle() {
        return FontWeight.Companion.getNormal();
    }

    public AnnotatedString buildTitle(boolean showTitle, Composer composer) {
        Composer composerImpl = composer;
        // The group is always ended, on both branches.
        composerImpl.startReplaceGroup(-200812894);
        // When showTitle is false, no resource is read and null is returned. Otherwise the string
        // becomes an AnnotatedString with empty span and paragraph style lists.
        AnnotatedString annotatedText = showTitle ? new AnnotatedString(StringResources_androidKt.stringResource(this.chance.getTitleResId(), composerImpl, 0), Collections.emptyList(), Collections.emptyList()) : null;
        composerImpl.endReplaceGroup();
        return annotatedText;
    }

    public abstract String buildLabel(Composer composer);

    /**
     * The default has no subtitle. It still starts and ends a group as buildTitle does.
     */
    public String buildSubtitle(Composer composer) {
        Composer composerImpl = composer;
        composerImpl.startReplaceGroup(172142777);
        composerImpl.endReplaceGroup();
        return null;
    }
}
