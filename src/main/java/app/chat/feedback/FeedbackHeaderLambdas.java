/*
 * Holds one composable lambda, built once in the static initializer, that wraps the
 * submitFeedbackC label composable so every caller shares the same instance.
 */
package app.chat.feedback;

import composable.ComposableLambda;
import composable.ComposableLambda2;

public abstract class FeedbackHeaderLambdas {
    public static final ComposableLambda lambda;

    static {
        ButtonLabelComposable submitFeedbackC = ButtonLabelComposable.submitFeedbackC;
        Object sentinel = ComposableLambda2.sentinel;
        lambda = new ComposableLambda(597661415, submitFeedbackC, false);
    }
}
