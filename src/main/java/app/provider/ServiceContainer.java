package app.provider;

import core.ComposableNode;
import core.TimeProvider;
import navigation.NavArgsMarker;

/** Services the app exposes to every scope. */
public interface ServiceContainer {
    /**
     * Cache that DeferredResolver resolves against the current settings.
     */
    NavArgsMarker getCache();

    TimeProvider getTimer();

    ComposableNode getSettings();
}
