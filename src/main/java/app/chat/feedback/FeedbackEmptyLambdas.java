/*
 * Holds one composable lambda, built once in the static initializer, that wraps the common submit
 * button label composable so every caller shares the same instance.
 */
package app.chat.feedback;

import composable.ComposableLambda;
import composable.ComposableLambda2;

public abstract class FeedbackEmptyLambdas {
    public static final ComposableLambda lambda;

    static {
        ButtonLabelComposable commonSubmitLabel = ButtonLabelComposable.commonSubmitLabel;
        Object sentinel = ComposableLambda2.sentinel;
        lambda = new ComposableLambda(242744166, commonSubmitLabel, false);
    }
}
