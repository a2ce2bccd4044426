/*
 * Holds one composable lambda, built once in the static initializer, that wraps the
 * submitFeedbackB label composable so every caller shares the same instance.
 */
package app.chat.feedback;

import composable.ComposableLambda;
import composable.ComposableLambda2;

public abstract class FeedbackFooterLambdas {
    public static final ComposableLambda lambda;

    static {
        ButtonLabelComposable submitFeedbackB = ButtonLabelComposable.submitFeedbackB;
        Object sentinel = ComposableLambda2.sentinel;
        lambda = new ComposableLambda(-2132354009, submitFeedbackB, false);
    }
}
