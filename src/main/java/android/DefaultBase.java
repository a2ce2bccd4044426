/*
 * Concrete PlatformBase; both constructors pass 0 upward and ignore the int argument.
 */
package android;

import app.device.PlatformBase;

public final class DefaultBase extends PlatformBase {
    public DefaultBase() {
        super(0);
    }

    public DefaultBase(int i) {
        super(0);
    }
}
