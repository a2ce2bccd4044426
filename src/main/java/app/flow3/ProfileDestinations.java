/*
 * Builds three Compose lambdas once, at class initialization, each wrapping one
 * SignOutButtonContent constant as its body, so callers reuse the same instances across
 * compositions.
 */
package app.flow3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileDestinations {
    public static final ComposableLambda profileRoute;
    public static final ComposableLambda signOutRoute;
    public static final ComposableLambda settingsRoute;

    static {
        SignOutButtonContent signOutButtonContent = SignOutButtonContent.TextButtonContent;
        // The integer is the lambda's fixed key and false marks it untracked. profileRoute renders
        // TextButtonContent, signOutRoute renders ButtonContent and settingsRoute renders
        // ContentSlot.
        profileRoute = ComposableLambdaKt.composableLambdaInstance(-758857787, false, signOutButtonContent);
        SignOutButtonContent signOutButtonContent2 = SignOutButtonContent.ButtonContent;
        signOutRoute = ComposableLambdaKt.composableLambdaInstance(316942973, false, signOutButtonContent2);
        SignOutButtonContent signOutButtonContent3 = SignOutButtonContent.ContentSlot;
        settingsRoute = ComposableLambdaKt.composableLambdaInstance(1344551388, false, signOutButtonContent3);
    }
}
