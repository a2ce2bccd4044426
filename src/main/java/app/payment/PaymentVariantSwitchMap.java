/*
 * Maps OnboardingScreen ordinals to case numbers: PaymentWithIllustrationsGp is 1,
 * PaymentWithIllustrationsTc is 2. Other screens stay 0.
 */
package app.payment;

import app.onboarding7.OnboardingScreen;

public abstract class PaymentVariantSwitchMap {
    public static final int[] $SwitchMap$paywall$PaymentVariant;

    static {
        int[] iArr = new int[OnboardingScreen.values().length];
        try {
            iArr[OnboardingScreen.PaymentWithIllustrationsGp.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[OnboardingScreen.PaymentWithIllustrationsTc.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$paywall$PaymentVariant = iArr;
    }
}
