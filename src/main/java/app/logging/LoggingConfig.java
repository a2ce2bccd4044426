/*
 * Mutable logging settings: two empty maps keyed by name, a body length limit that starts at 4,
 * and a level that starts at BASIC.
 */
package app.logging;

import java.util.HashMap;

import app.lazy.CancellationException2;

public final class LoggingConfig {
    public static String loggingTag = "LoggingI";
    public final HashMap headersByName = new HashMap<>();
    public final HashMap bodiesByName = new HashMap<>();
    public int maxBodyLength = 4;
    public LoggingLevel level = LoggingLevel.BASIC;

    /**
     * Returns the shared static loggingTag whichever flag is passed.
     */
    public static String tagFor(boolean verbose) {
        String tag;
        if (verbose) {
            tag = loggingTag;
        } else {
            if (verbose) {
                throw new CancellationException2(0);
            }
            tag = loggingTag;
        }
        return tag;
    }
}
