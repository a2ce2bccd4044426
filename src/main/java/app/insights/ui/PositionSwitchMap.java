/*
 * Switch lookup for VerticalPosition: Top maps to case 1, Bottom to 2 and any other constant to 0.
 * Each write sits in its own try, so a constant missing at run time leaves only its own slot at 0.
 */
package app.insights.ui;

import highlight.VerticalPosition;

public abstract class PositionSwitchMap {
    public static final int[] $SwitchMap$highlight$VerticalPosition;

    static {
        int[] mapping = new int[VerticalPosition.values().length];
        try {
            mapping[VerticalPosition.Top.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VerticalPosition.Bottom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$highlight$VerticalPosition = mapping;
    }
}
