/*
 * Holds two composable lambdas, created once in the static initializer and shared afterwards.
 */
package onboarding7;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;

    static {
        ComposeNavIconLambda composeNavIconLambda = ComposeNavIconLambda.BackIcon;
        // Wraps the back-icon constant with a fixed key; the false argument creates the lambda
        // without tracking.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-1643188391, false, composeNavIconLambda);
        ComposeNavIconLambda secondIconLambda = ComposeNavIconLambda.CloseIcon;
        // Same as above, but for the close icon with a different key.
        lambda2 = ComposableLambdaKt.composableLambdaInstance(606903248, false, secondIconLambda);
    }
}
