/*
 * Maps InstallStatus ordinals to case numbers: LATEST_INSTALLED 1, USER_ACTION_NEEDED 2, ERROR 3.
 * Every other status reads as 0.
 */
package app.payment;

import update.InstallStatus;

public abstract class InstallStatusSwitchMap {
    public static final int[] $SwitchMap$update$InstallStatus;

    static {
        int[] iArr = new int[InstallStatus.values().length];
        try {
            iArr[InstallStatus.LATEST_INSTALLED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[InstallStatus.USER_ACTION_NEEDED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[InstallStatus.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$update$InstallStatus = iArr;
    }
}
