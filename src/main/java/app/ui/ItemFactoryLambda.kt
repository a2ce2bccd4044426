package app.ui

class ItemFactoryLambda(
    val config: b1.b_2?,
    val onSelect: Function1<kotlin.Any?, kotlin.Any?>?,
    val enabled: Boolean,
    val compact: Boolean
) : Function1<V2_2?, kotlin.Any> {
    /**
     * Each call builds a new U2_2. The argument order differs from the constructor's field order.
     */
    override fun invoke(value: V2_2?): kotlin.Any {
        return U2_2(
            enabled,
            config,
            value,
            onSelect,
            compact
        )
    }
}
