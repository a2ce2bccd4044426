/*
 * Three fixed float spacing values, 2, 4 and 21, read as constants.
 */
package app.picker;

/** Spacing tokens. */
public abstract class UiDimensions {
    public static final float spacingSmall = 2;
    public static final float spacingMedium = 4;
    public static final float spacingLarge = 21;
}
