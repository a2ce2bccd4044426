/*
 * Builds two composable lambdas once when the class loads. The first wraps the agree button label
 * and the second wraps the decline button label. Both sit in static final fields, so every caller
 * reuses the same pair of instances.
 */
package app.chat.feedback;

import composable.ComposableLambda;
import composable.ComposableLambda2;

public abstract class FeedbackSheetLambdas {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;

    static {
        ButtonLabelComposable agreeLabel = ButtonLabelComposable.agreeLabel;
        Object sentinel = ComposableLambda2.sentinel;
        firstLambda = new ComposableLambda(478660392, agreeLabel, false);
        ButtonLabelComposable declineLabel = ButtonLabelComposable.declineLabel;
        secondLambda = new ComposableLambda(-1317605181, declineLabel, false);
    }
}
