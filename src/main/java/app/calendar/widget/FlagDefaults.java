/*
 * Holds one shared composable lambda, built once when the class loads, that wraps the
 * CalendarButtonContent singleton under a fixed integer key.
 */
package app.calendar.widget;

import compose.ComposableLambda;
import compose.ComposableLambda2;

public abstract class FlagDefaults {
    public static final ComposableLambda defaultStyle;

    static {
        CalendarButtonContent content = CalendarButtonContent.INSTANCE;
        Object sentinel = ComposableLambda2.sentinel;
        defaultStyle = new ComposableLambda(-552525741, content, false);
    }
}
