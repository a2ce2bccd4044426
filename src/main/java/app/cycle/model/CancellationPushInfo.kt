package app.cycle.model

// Properties are declared time-first (equality, hash and string order); the public constructor takes the order id first.
data class CancellationPushInfo private constructor(
    val cancellationTime: Long,
    val orderId: String
) {
    /**
     * Delegates with the two arguments swapped into the private declaration order.
     */
    constructor(orderId: String, cancellationTime: Long) : this(cancellationTime, orderId)
}
