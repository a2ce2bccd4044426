/*
 * Builds two shared composable lambdas once at class load. One wraps the calendar icon content and
 * the other wraps the text variant of the calendar button content, each under its own fixed
 * integer key.
 */
package app.calendar.widget;

import compose.ComposableLambda;
import compose.ComposableLambda2;

public abstract class ShapeDefaults {
    public static final ComposableLambda primaryStyle;
    public static final ComposableLambda secondaryStyle;

    static {
        CalendarIconContent iconContent = CalendarIconContent.Instance;
        Object sentinel = ComposableLambda2.sentinel;
        primaryStyle = new ComposableLambda(-2056975084, iconContent, false);
        CalendarButtonContent textContent = CalendarButtonContent.textInstance;
        secondaryStyle = new ComposableLambda(544134041, textContent, false);
    }
}
