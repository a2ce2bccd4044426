/*
 * Holds one composable lambda, built once when the class loads, that wraps the done button label
 * composable so every caller shares the same instance.
 */
package app.chat.feedback;

import composable.ComposableLambda;
import composable.ComposableLambda2;

public abstract class FeedbackTitleLambdas {
    public static final ComposableLambda lambda;

    static {
        ButtonLabelComposable doneLabel = ButtonLabelComposable.doneLabel;
        Object sentinel = ComposableLambda2.sentinel;
        lambda = new ComposableLambda(85754186, doneLabel, false);
    }
}
