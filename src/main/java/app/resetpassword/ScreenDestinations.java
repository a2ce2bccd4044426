/*
 * Creates two composable lambdas during static initialization: primaryRoute renders
 * AnimatedIconContent and secondaryRoute renders BackArrowContent.
 */
package app.resetpassword;

public abstract class ScreenDestinations {
    public static final composable.ComposableLambda primaryRoute;
    public static final composable.ComposableLambda secondaryRoute;

    static {
        AnimatedIconContent animatedIconContent = AnimatedIconContent.Instance;
        Object obj = composable.ComposableLambdas.Instance;
        // Each route wraps a singleton content instance, so every caller shares the same body.
        primaryRoute = new composable.ComposableLambda(-1680611287, animatedIconContent, false);
        BackArrowContent backArrowContent = BackArrowContent.Instance;
        secondaryRoute = new composable.ComposableLambda(1986133797, backArrowContent, false);
    }
}
