/*
 * Holds one composable lambda instance, created once at class load through
 * composableLambdaInstance, that wraps the loading overlay content under a fixed key.
 */
package app.ui.overlay;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TextDefaults {
    public static final ComposableLambda textStyle;

    static {
        LoadingOverlayContent content = LoadingOverlayContent.INSTANCE;
        textStyle = ComposableLambdaKt.composableLambdaInstance(-76272855, false, content);
    }
}
