/*
 * Shared idle payment state, compared by identity.
 */
package app.payment;

public final class PaymentIdle extends PaymentState {
    public static final PaymentIdle instance = new PaymentIdle();
}
