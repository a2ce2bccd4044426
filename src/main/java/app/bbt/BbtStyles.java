package app.bbt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** UI constants for the BBT symptoms screen. */
public abstract class BbtStyles {
    public static final ComposableLambda content;

    static {
        // The content slot wraps the ContentLambda instance, untracked.
        ContentLambda contentLambda = ContentLambda.INSTANCE;
        content = ComposableLambdaKt.composableLambdaInstance(-1625877672, false, contentLambda);
    }
}
