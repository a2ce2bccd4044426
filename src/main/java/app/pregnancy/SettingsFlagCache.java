/*
 * Builds one ComposableLambda in static init around EmailNotConfirmedBanner.instance, shared by
 * every reader of flagCache.
 */
package app.pregnancy;

import composable.ComposableLambda;

import composable.ComposableLambdas;

public abstract class SettingsFlagCache {
    public static final ComposableLambda flagCache;

    static {
        EmailNotConfirmedBanner banner = EmailNotConfirmedBanner.instance;
        Object defaultValue = ComposableLambdas.defaultValue;
        flagCache = new ComposableLambda(1913047265, banner, false);
    }
}
