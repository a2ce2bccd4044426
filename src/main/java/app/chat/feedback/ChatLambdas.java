/*
 * Holds one composable lambda, built once when the class loads, that wraps the save button label
 * composable so every caller shares the same instance.
 */
package app.chat.feedback;

import composable.ComposableLambda;
import composable.ComposableLambda2;

public abstract class ChatLambdas {
    public static final ComposableLambda lambda;

    static {
        ButtonLabelComposable saveLabel = ButtonLabelComposable.saveLabel;
        Object sentinel = ComposableLambda2.sentinel;
        lambda = new ComposableLambda(-204220641, saveLabel, false);
    }
}
