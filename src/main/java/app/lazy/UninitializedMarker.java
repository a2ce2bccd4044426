/*
 * Exposes a shared UNINITIALIZED instance; it has no state, so it can be told apart from other
 * values only by identity.
 */
package app.lazy;

import org.jetbrains.annotations.NotNull;

public final class UninitializedMarker {
    @NotNull
    public static final UninitializedMarker UNINITIALIZED = new UninitializedMarker();
}
