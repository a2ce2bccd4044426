package app.calendar5;

import app.cycle.model.CycleDayType;
import app.theme.ThemeColors;
import textstyle.ColorModifier;

/**
 * Style keyed by the day's CycleDayType. Only Ovulation gets the highlight colour and text style;
 * every other state uses the defaults.
 */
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
    public final ColorModifier getTextStyle() {
        if (this.state == CycleDayType.Ovulation) {
            ColorModifier companion = ColorModifier.Companion;
            return ColorModifier.HIGHLIGHT;
        }
        ColorModifier companion = ColorModifier.Companion;
        return ColorModifier.NORMAL;
    }

    /**
     * Subclasses supply the icon and label resources.
     */
    public abstract int getIconRes();

    public abstract int getLabelRes();
}
