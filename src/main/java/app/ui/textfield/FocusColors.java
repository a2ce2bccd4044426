/*
 * Holds one shared cubic Bezier easing with control points (0.1, 0.1) and (0.0, 1.0).
 */
package app.ui.textfield;

public abstract class FocusColors {
    public static final androidx.compose.animation.core.CubicBezierEasing unfocusedColor = new androidx.compose.animation.core.CubicBezierEasing(0.1f, 0.1f, 0.0f, 1.0f);
}
