package app.lazy;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class Coroutines {
    public static final CoroutineSingletons SUSPENDED;

    static {
        // Reading Holders.DEFAULT makes sure that class is initialized first.
        Holder holder = Holders.DEFAULT;
        // Suspend functions return this marker when they suspended instead of completing.
        SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
