package app.actions;

import app.host.ActivityHost;

import app.signin2.AuthProvider;

import kotlin.coroutines.Continuation;

public interface EventSource {
    /**
     * Follows the suspend convention and may return the suspension marker instead of a result.
     */
    Object collect(ActivityHost activityHost, Continuation continuation);

    AuthProvider getScope();
}
