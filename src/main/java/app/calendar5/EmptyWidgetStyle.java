/*
 * Stateless style shared through one instance. It gives the default background color and normal
 * font weight, with no chance or state attached.
 */
package app.calendar5;

import app.theme.ThemeColors;
import androidx.compose.ui.text.font.FontWeight;

public final class EmptyWidgetStyle implements WidgetStyle {
    public static final EmptyWidgetStyle instance = new EmptyWidgetStyle();

    @Override
    public final long getBackgroundColor() {
        return ThemeColors.DEFAULT_COLOR;
    }

    @Override
    public final FontWeight getTextStyle() {
        return FontWeight.Companion.getNormal();
    }
}
