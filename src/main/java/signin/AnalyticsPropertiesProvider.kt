package signin


class AnalyticsPropertiesProvider(
    val isSocialFlow: Boolean,
    val email: String?,
    val isEnabled: Boolean
) : () -> Any {
    override fun invoke(): Any {
        // A null email becomes "", so the list has no nulls. The order is email, social flag,
        // enabled.
        return listOf(email.orEmpty(), isSocialFlow, isEnabled)
    }
}
