/*
 * Builds two ComposableLambda values once, at class load: actionsTrue wraps SkipButtonContent and
 * actionsFalse wraps the star rate bar content.
 */
package app.nps.feedback;

import composable.ComposableLambda;

import composable.ComposableLambda2;

public abstract class ActionSingletons {
    public static final ComposableLambda actionsFalse;
    public static final ComposableLambda actionsTrue;

    static {
        // Both fields are final and assigned in this block, so they exist before any caller can
        // read them.
        SkipButtonContent skipButton = SkipButtonContent.INSTANCE;
        // Reading the holder initializes its class before the lambdas are built.
        Object lambdaHolder = ComposableLambda2.INSTANCE;
        actionsTrue = new ComposableLambda(1836141470, skipButton, false);
        actionsFalse = new ComposableLambda(278894323, RateBarLambda.rateBarStars, false);
    }
}
