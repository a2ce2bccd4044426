package app.picker

object ValueCollector : Function1<b1.m_2, Unit> {
    /**
     * Reads value.a and discards the result. Nothing else happens.
     */
    override fun invoke(value: b1.m_2) {
        value.a
    }
}
