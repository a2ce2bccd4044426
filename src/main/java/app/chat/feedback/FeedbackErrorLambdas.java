/*
 * Holds one composable lambda, created once when the class loads, that wraps the back icon
 * composable for shared reuse.
 */
package app.chat.feedback;

import composable.ComposableLambda;
import composable.ComposableLambda2;

public abstract class FeedbackErrorLambdas {
    public static final ComposableLambda lambda;

    static {
        IconComposable back = IconComposable.BACK;
        Object sentinel = ComposableLambda2.sentinel;
        lambda = new ComposableLambda(301745361, back, false);
    }
}
