/*
 * Packs the repository into a new DefinitionParameters on each call, with no other entries.
 */
package app.payment

import app.helpers.definitionParametersOf
import di.parameters.DefinitionParameters

class CreateViewModelLambda(
    private val repository: LocalRepository,
    private val kind: Int
) : () -> DefinitionParameters {
    override fun invoke(): DefinitionParameters {
        return definitionParametersOf(repository)
    }
}
