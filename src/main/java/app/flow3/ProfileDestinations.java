package app.flow3;

import composable.ComposableLambdas;

public abstract class ProfileDestinations {
    public static final composable.ComposableLambda profileRoute;
    public static final composable.ComposableLambda signOutRoute;
    public static final composable.ComposableLambda settingsRoute;

    static {
        // Each route wraps a different SignOutButtonContent constant and is built once, at class
        // load.
        SignOutButtonContent signOutButtonContent = SignOutButtonContent.TextButtonContent;
        Object obj = ComposableLambdas.Instance;
        profileRoute = new composable.ComposableLambda(-758857787, signOutButtonContent, false);
        // Keep each lambda paired with its own content constant; swapping them changes which
        // content a route draws.
        SignOutButtonContent signOutButtonContent2 = SignOutButtonContent.ButtonContent;
        signOutRoute = new composable.ComposableLambda(316942973, signOutButtonContent2, false);
        SignOutButtonContent signOutButtonContent3 = SignOutButtonContent.ContentSlot;
        settingsRoute = new composable.ComposableLambda(1344551388, signOutButtonContent3, false);
    }
}
