/*
 * Creates view models by searching the initializer list for one registered for the requested
 * class.
 */
package app.viewmodel2

import androidx.lifecycle.n0_2
import androidx.lifecycle.p0_2
import resources.PainterResources

class ViewModelFactory(vararg val initializers: ViewModelInitializer) : p0_2 {
    override fun c(modelClass: Class<*>, extras: MutableCreationExtras): n0_2 {
        val viewModel: n0_2? =
            initializers.find { it.clazz == modelClass.kotlin }?.initializer?.invoke(extras)

        return viewModel ?: throw IllegalArgumentException(
            "No initializer set for given class ${PainterResources.className(modelClass.kotlin)}"
        )
    }
}
