package app.nps.feedback;

import composable.ComposableLambda;

import composable.ComposableLambda2;

public abstract class ActionSingletonsB {
    public static final ComposableLambda action;

    static {
        RateBarLambda smileys = RateBarLambda.rateBarSmileys;
        // Reading the holder initializes its class before the lambda is built.
        Object lambdaHolder = ComposableLambda2.INSTANCE;
        // Wraps the smiley rate bar under its own fixed key, separate from the star variant's
        // keys.
        action = new ComposableLambda(-654033519, smileys, false);
    }
}
