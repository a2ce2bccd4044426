/*
 * Adapts a Koin scope to Android's ViewModelProvider.Factory. Each create call resolves kClass
 * with the qualifier from the scope and passes the creation extras together with any caller
 * parameters.
 */
package di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.parameter.AndroidParametersHolder
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier

class ViewModelFactory(
    private val kClass: KClass<*>,
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val factory: ParametersDefinition?,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

        val parametersHolder = AndroidParametersHolder(factory, extras)

        // modelClass is not consulted. The result is whatever kClass resolves to, cast to T.
        return scope.get(kClass, qualifier) { parametersHolder }
    }

}
