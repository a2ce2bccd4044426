/*
 * Base for styles that hold a cycle day type and a chance, leaving icon and label resources to
 * subclasses. Background color and font weight are final and depend only on the state. Ovulation
 * gets the highlight color and semibold; every other state, null included, gets the default color
 * and normal weight.
 */
package app.calendar5;

import app.cycle.model.CycleDayType;
import app.theme.ThemeColors;
import androidx.compose.ui.text.font.FontWeight;

public abstract class StateWidgetStyle implements WidgetStyle {
    public final CycleDayType state;
    public final PregnancyChance chance;

    public StateWidgetStyle(CycleDayType cycleDayType, PregnancyChance pregnancyChance) {
        this.state = cycleDayType;
        this.chance = pregnancyChance;
    }

    @Override
    public final long getBackgroundColor() {
        return this.state == CycleDayType.Ovulation ? ThemeColors.HIGHLIGHT_COLOR : ThemeColors.DEFAULT_COLOR;
    }

    @Override
    public final FontWeight getTextStyle() {
        if (this.state == CycleDayType.Ovulation) {
            FontWeight.Companion companion = FontWeight.Companion;
            return companion.getSemiBold();
        }
        FontWeight.Companion companion = FontWeight.Companion;
        return companion.getNormal();
    }

    public abstract int getIconRes();

    public abstract int getLabelRes();
}
