/*
 * Source of remote config values: the current state, a suspending fetch, and a nullable timeout
 * and enabled flag.
 */
package session;

import remoteconfig.ConfigValues;

import kotlin.coroutines.Continuation;

public interface RemoteConfigSource {
    ConfigValues getState();

    Object fetch(Continuation continuation);

    Double getTimeout();

    Boolean isEnabled();
}
