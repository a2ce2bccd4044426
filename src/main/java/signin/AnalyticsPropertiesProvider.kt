package signin

import app.util3.AppHelpers

class AnalyticsPropertiesProvider(
    val isSocialFlow: Boolean,
    val email: String?,
    val isEnabled: Boolean
) : () -> Any {
    override fun invoke(): Any {
        // A null email becomes "", so the array has no nulls. The order is email, social flag,
        // enabled.
        return AppHelpers.valuesOf(arrayOf<Any>(email.orEmpty(), isSocialFlow, isEnabled))
    }
}
