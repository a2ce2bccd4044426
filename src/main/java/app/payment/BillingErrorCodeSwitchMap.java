/*
 * Lookup table from BillingErrorCode ordinals to case numbers. ITEM_ALREADY_OWNED,
 * SERVICE_UNAVAILABLE, ITEM_UNAVAILABLE, SERVICE_DISCONNECTED and NETWORK_ERROR get 1 to 5. Other
 * codes stay 0.
 */
package app.payment;

import billing.error.BillingErrorCode;

public abstract class BillingErrorCodeSwitchMap {
    public static final int[] $SwitchMap$billing$error$BillingErrorCode;

    static {
        int[] iArr = new int[BillingErrorCode.values().length];
        // A NoSuchFieldError here leaves that code's slot at 0 and does not stop class loading.
        try {
            iArr[BillingErrorCode.ITEM_ALREADY_OWNED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[BillingErrorCode.SERVICE_UNAVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[BillingErrorCode.ITEM_UNAVAILABLE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[BillingErrorCode.SERVICE_DISCONNECTED.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[BillingErrorCode.NETWORK_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$billing$error$BillingErrorCode = iArr;
    }
}
