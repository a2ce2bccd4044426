package app.calendar5;

import textstyle.ColorModifier;

/**
 * Colour and text style that every calendar widget state must supply.
 */
public interface WidgetStyle {
    long getBackgroundColor();

    ColorModifier getTextStyle();
}
