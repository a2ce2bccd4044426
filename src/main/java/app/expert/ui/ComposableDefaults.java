/*
 * Holds two shared KeyedLambda instances, both built once when the class loads: one wraps
 * CloseIconContent.INSTANCE and the other RetryButtonContent.INSTANCE, each under its own fixed
 * integer key with the flag false.
 */
package app.expert.ui;

import composition.KeyedLambda;
import composition.KeyedLambdas;

public abstract class ComposableDefaults {

    public static final KeyedLambda cacheEntryFirst;

    public static final KeyedLambda cacheEntrySecond;

    static {
        CloseIconContent closeIcon = CloseIconContent.INSTANCE;
        Object lock = KeyedLambdas.lock;
        cacheEntryFirst = new KeyedLambda(155818984, closeIcon, false);
        RetryButtonContent retryButton = RetryButtonContent.INSTANCE;
        cacheEntrySecond = new KeyedLambda(-622547588, retryButton, false);
    }
}
