/*
 * Lookup table over BillingPeriod where only YEARLY is mapped, to 1. Every other period reads as
 * 0.
 */
package app.payment;

import app.billing2.BillingPeriod;

public abstract class PeriodSwitchMap {
    public static final int[] $SwitchMap$app$billing2$BillingPeriod;

    static {
        int[] iArr = new int[BillingPeriod.values().length];
        try {
            iArr[BillingPeriod.YEARLY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$app$billing2$BillingPeriod = iArr;
    }
}
