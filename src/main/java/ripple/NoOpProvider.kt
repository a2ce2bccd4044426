package ripple

/**
 * Supplies the shared [NoOpIndication] instance.
 */
object NoOpProvider : () -> NoOpIndication {
    /**
     * Reads NoOpIndication.instance on each call; nothing is created here.
     */
    override fun invoke(): NoOpIndication = NoOpIndication.instance
}
