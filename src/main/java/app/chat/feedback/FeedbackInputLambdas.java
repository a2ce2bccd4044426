/*
 * Holds one composable lambda, built once in the static initializer, that wraps the
 * submitFeedbackA label composable so every caller shares the same instance.
 */
package app.chat.feedback;

import composable.ComposableLambda;
import composable.ComposableLambda2;

public abstract class FeedbackInputLambdas {
    public static final ComposableLambda lambda;

    static {
        ButtonLabelComposable submitFeedbackA = ButtonLabelComposable.submitFeedbackA;
        Object sentinel = ComposableLambda2.sentinel;
        lambda = new ComposableLambda(-1010883162, submitFeedbackA, false);
    }
}
