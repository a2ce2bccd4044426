package app.calendar5;

import app.di2.SharedHelpers;
import app.theme.ThemeColors;
import textstyle.ColorModifier;

/**
 * Uses the default colours. Unlike the singleton styles it carries a flag.
 */
public final class NoDataStyle implements WidgetStyle {
    public final boolean shouldBlockUi;

    public NoDataStyle(boolean shouldBlockUi) {
        this.shouldBlockUi = shouldBlockUi;
    }

    @Override
    public final long getBackgroundColor() {
        return ThemeColors.DEFAULT_COLOR;
    }

    @Override
    public final ColorModifier getTextStyle() {
        return ColorModifier.NORMAL;
    }

    /**
     * Equality and hash depend only on shouldBlockUi, so two instances with the same flag are
     * interchangeable.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoDataStyle)) {
            return false;
        }
        return this.shouldBlockUi == ((NoDataStyle) obj).shouldBlockUi;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.shouldBlockUi);
    }

    @Override
    public final String toString() {
        return SharedHelpers.appendBooleanChar(new StringBuilder("NoData(shouldBlockUi="), this.shouldBlockUi, ')');
    }
}
