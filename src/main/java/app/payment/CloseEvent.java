package app.payment;

import app.di2.SharedHelpers;

/**
 * Instances are equal when paymentSucceed matches. hashCode is Boolean.hashCode, so true gives
 * 1231 and false gives 1237.
 */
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
        return SharedHelpers.appendBooleanChar(new StringBuilder("Close(paymentSucceed="), this.paymentSucceed, ')');
    }
}
