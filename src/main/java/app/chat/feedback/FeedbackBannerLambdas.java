/*
 * Holds one composable lambda, created once when the class loads, that wraps the info icon
 * composable so callers can share it.
 */
package app.chat.feedback;

import composable.ComposableLambda;
import composable.ComposableLambda2;

public abstract class FeedbackBannerLambdas {
    public static final ComposableLambda lambda;

    static {
        IconComposable info = IconComposable.INFO;
        Object sentinel = ComposableLambda2.sentinel;
        lambda = new ComposableLambda(-264516822, info, false);
    }
}
