package app.io.noop;

/**
 * Holds a shared [NoOpCloseable].
 */
public final class NoOpCloseableFactory implements DateField {

    /**
     * One shared closeable. Closing it has no effect on other holders.
     */
    public static final NoOpCloseable INSTANCE = new NoOpCloseable();

}
