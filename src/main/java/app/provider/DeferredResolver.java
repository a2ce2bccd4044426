package app.provider;

import kotlin.jvm.functions.Function0;

/** Resolves the cached value for the current settings of the screen context. */
public final class DeferredResolver implements Function0 {
    public final ScreenContext screenContext;

    public DeferredResolver(ScreenContext screenContext) {
        this.screenContext = screenContext;
    }

    /**
     * Reads the settings on every call, so the result follows the settings at that moment, not at
     * construction.
     */
    @Override
    public final Object invoke() {
        ServiceContainer services = this.screenContext;
        return services.getCache().resolve(services.getSettings().current());
    }
}
