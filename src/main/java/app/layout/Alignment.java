/*
 * Horizontal alignment choices, held by TextBlock's alignment field.
 */
package app.layout;

public enum Alignment {
    LEFT,
    CENTER,
    RIGHT
}
