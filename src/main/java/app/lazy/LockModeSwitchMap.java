/*
 * Gives each ThreadSafetyMode ordinal a switch case number: SYNCHRONIZED 1, PUBLICATION 2, NONE 3.
 * Any other slot stays 0.
 */
package app.lazy;

public abstract class LockModeSwitchMap {
    public static final int[] main;

    static {
        int[] map = new int[ThreadSafetyMode.values().length];
        try {
            // A NoSuchFieldError leaves this slot at 0 rather than breaking class initialization.
            map[ThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[ThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        main = map;
    }
}
