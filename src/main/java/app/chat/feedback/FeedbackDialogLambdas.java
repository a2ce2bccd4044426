/*
 * Builds two composable lambdas once when the class loads. The first wraps the close icon
 * composable and the second wraps the discuss button label. Each is kept in a static final field,
 * so callers share one instance of each.
 */
package app.chat.feedback;

import composable.ComposableLambda;
import composable.ComposableLambda2;

public abstract class FeedbackDialogLambdas {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;

    static {
        IconComposable close = IconComposable.CLOSE;
        Object sentinel = ComposableLambda2.sentinel;
        firstLambda = new ComposableLambda(-580434096, close, false);
        ButtonLabelComposable discussLabel = ButtonLabelComposable.discussLabel;
        secondLambda = new ComposableLambda(-190915605, discussLabel, false);
    }
}
