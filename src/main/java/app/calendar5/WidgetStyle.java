/*
 * Styles supply a background color as a long and a font weight.
 */
package app.calendar5;

import androidx.compose.ui.text.font.FontWeight;

public interface WidgetStyle {
    long getBackgroundColor();

    FontWeight getTextStyle();
}
