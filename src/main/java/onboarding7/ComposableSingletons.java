package onboarding7;

import compose.ComposableLambda;
import compose.ComposableLambda2;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;

    static {
        ComposeNavIconLambda composeNavIconLambda = ComposeNavIconLambda.BackIcon;
        Object composableLambda2 = ComposableLambda2.instance;
        // Both lambdas are created once when the class loads and then shared, so every use gets
        // the same instance.
        lambda1 = new ComposableLambda(-1643188391, composeNavIconLambda, false);
        ComposeNavIconLambda secondIconLambda = ComposeNavIconLambda.SecondIcon;
        lambda2 = new ComposableLambda(606903248, secondIconLambda, false);
    }
}
