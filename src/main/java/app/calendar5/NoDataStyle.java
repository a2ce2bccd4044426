/*
 * Style for the no-data case, with the default background color and normal weight, holding one
 * flag. Equality, hash and text form depend only on that flag, so two instances with the same flag
 * compare equal.
 */
package app.calendar5;

import app.theme.ThemeColors;
import androidx.compose.ui.text.font.FontWeight;

public final class NoDataStyle implements WidgetStyle {
    /**
     * Stored as given; the code here reads it only in equals, hashCode and toString.
     */
    public final boolean shouldBlockUi;

    public NoDataStyle(boolean shouldBlockUi) {
        this.shouldBlockUi = shouldBlockUi;
    }

    @Override
    public final long getBackgroundColor() {
        return ThemeColors.DEFAULT_COLOR;
    }

    @Override
    public final FontWeight getTextStyle() {
        return FontWeight.Companion.getNormal();
    }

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
        return new StringBuilder("NoData(shouldBlockUi=").append(this.shouldBlockUi).append(')').toString();
    }
}
