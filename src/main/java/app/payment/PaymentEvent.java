/*
 * Empty base type for one-off payment events such as CloseEvent.
 */
package app.payment;

public abstract class PaymentEvent {}
