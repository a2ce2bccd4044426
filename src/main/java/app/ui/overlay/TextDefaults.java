package app.ui.overlay;

import compose.ComposableLambda;
import compose.ComposableLambda2;

/**
 * Built once when the class initializes, then shared by every caller.
 */
public abstract class TextDefaults {
    public static final ComposableLambda textStyle;

    static {
        LoadingOverlayContent content = LoadingOverlayContent.Instance;
        Object sentinel = ComposableLambda2.sentinel;
        textStyle = new ComposableLambda(-76272855, content, false);
    }
}
