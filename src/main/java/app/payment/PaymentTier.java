/*
 * Four fixed plan choices, sent as payment events and compared by identity.
 */
package app.payment;

public final class PaymentTier extends PaymentEvent {
    public static final PaymentTier lifetime = new PaymentTier();
    public static final PaymentTier monthly = new PaymentTier();
    public static final PaymentTier trial = new PaymentTier();
    public static final PaymentTier yearly = new PaymentTier();
}
