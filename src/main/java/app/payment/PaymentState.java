/*
 * Empty base type for payment screen states.
 */
package app.payment;

public abstract class PaymentState {}
