/*
 * Payment event that ends the flow and records whether the payment succeeded. Equality uses only
 * that flag; new CloseEvent(true) prints "Close(paymentSucceed=true)".
 */
package app.payment;

public final class CloseEvent extends PaymentEvent {
    public final boolean paymentSucceed;

    public CloseEvent(boolean paymentSucceed) {
        this.paymentSucceed = paymentSucceed;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloseEvent)) {
            return false;
        }
        return this.paymentSucceed == ((CloseEvent) obj).paymentSucceed;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.paymentSucceed);
    }

    public final String toString() {
        return "Close(paymentSucceed=" + this.paymentSucceed + ')';
    }
}
