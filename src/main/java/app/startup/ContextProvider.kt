/*
 * Koin definition function that returns the held context. When kind is 0 it casts the context to
 * Application, and that cast throws if the context is not an Application.
 */
package app.startup

import android.app.Application
import android.content.Context
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope as Scope2

internal class ContextProvider(
  private val kind: Int,
  private val context: Context
) : (Scope2, DefinitionParameters) -> Any {

  override fun invoke(scope: Scope2, params: DefinitionParameters): Any = when (kind) {
    0 -> context as Application
    else -> context
  }
}
