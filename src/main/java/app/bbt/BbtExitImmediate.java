package app.bbt;

/**
 * Stateless exit event kept as one shared INSTANCE and compared by identity.
 */
public final class BbtExitImmediate implements BbtExit {
    public static final BbtExitImmediate INSTANCE = new BbtExitImmediate();
}
